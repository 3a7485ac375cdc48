/*
 * Formats cashback notification text from MESSAGE_CASH_BACK_ARGS and the first three arguments; a
 * shorter list throws IndexOutOfBoundsException and extra entries are ignored.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.drofabeer.R

class NotificationBodyCashBack(
    private val view: AppCompatTextView
) : ((List<String>) -> String) {

    override fun invoke(locArgs: List<String>): String = view.context.getString(
        R.string.MESSAGE_CASH_BACK_ARGS,
        locArgs[0],
        locArgs[1],
        locArgs[2]
    )
}
