/*
 * Formats cashback-with-change notification text from MESSAGE_CASH_BACK_WITH_CHANGE_ARGS and the
 * first five arguments in order; fewer than five throws IndexOutOfBoundsException, and extras are
 * ignored.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.drofabeer.R

class NotificationBodyCashBackWithChange(
    private val view: AppCompatTextView
) : ((List<String>) -> String) {

    override fun invoke(locArgs: List<String>): String = view.context.getString(
        R.string.MESSAGE_CASH_BACK_WITH_CHANGE_ARGS,
        locArgs[0],
        locArgs[1],
        locArgs[2],
        locArgs[3],
        locArgs[4]
    )
}
