/*
 * Dialog callback that reads the date from the datetimeDatePicker view of the dialog given at
 * construction and passes it, with the dialog passed to invoke, to an optional callback.
 */
package ua.com.wl.core.extensions.widgets

import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.drofabeer.R
import java.util.Calendar

class DatePicker2Action(
      private val dialog : MaterialDialog,
      private val  dateCallback : ((MaterialDialog, Calendar) -> Unit)?
): Function1<MaterialDialog, Unit> {
      override fun invoke(it: MaterialDialog) {
            val datetimeDatePickerView =
                  dialog.findViewById<DatePicker>(R.id.datetimeDatePicker)
            // With no date picked, nothing is called.
            datetimeDatePickerView.getDate()?.let { date ->
                  dateCallback?.invoke(it, date)
            }
      }
}
