/*
 * Opens a date-and-time picker for a pre-order, with the earliest choice set to now plus an offset
 * in minutes and the initial value taken from the shop's delivery date. The choice goes to the
 * view model as a DateTimeSelected event, and the new dialog is stored in dateTimeDialog.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.LifecycleOwner
import app.extensions.with
import app.extensions.parseCalendar
import app.extensions.safeOffer
import app.mapping.formatDate
import app.mapping.formatTime
import app.mapping.currentCalendar
import app.presentation.ordering.OrderingEvent
import app.loyalty.client.common.date.operations.CalendarOperation
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.Calendar

suspend fun OrderingFragment.showDateTimePicker() {
  val vm = viewModel ?: return
  val shop = vm.loadShop() ?: return

  // The offset is the view model's minutes value, or configurator.preOrderMinTimeOffset if that is
  // null; for example, 30 makes the earliest pick 30 minutes from now.
  val min = currentCalendar().apply {
    with(
        CalendarOperation.Add(Calendar.MINUTE, viewModel?.minutes?.value ?: configurator.preOrderMinTimeOffset)
    )
  }

  // The string "date time" is parsed only when both parts are set; otherwise parseCalendar
  // receives null.
  val init = parseCalendar(with(shop.deliveryDate) {
    if (this != null && date != null && time != null) "$date $time" else null
  }, "yyyy-MM-dd HH:mm")

  clearPreviousDialog()

  MaterialDialog(requireContext()).apply {
    (context as? LifecycleOwner)?.let { lifecycleOwner(it) }
    cancelOnTouchOutside(true)
    cancelable(true)

    dateTimePicker(
            minDateTime = min, currentDateTime = init, requireFutureDateTime = true, show24HoursView = true
        ) { _, datetime ->
          viewModel?.events?.safeOffer(
              OrderingEvent.DateTimeSelected(formatDate("yyyy-MM-dd", datetime.time), formatTime(datetime.time))

          )
        }

    show()
    this@showDateTimePicker.dateTimeDialog = this
  }
}
