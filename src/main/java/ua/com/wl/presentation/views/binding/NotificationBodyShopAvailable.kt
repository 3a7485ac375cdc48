/*
 * Formats shop-availability notification text from MESSAGE_SHOP_BECAME_AVAILABLE_ARGS with the
 * first argument; an empty list throws IndexOutOfBoundsException.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.drofabeer.R

class NotificationBodyShopAvailable(
    private val view: AppCompatTextView
) : ((List<String>) -> String) {

    override fun invoke(locArgs: List<String>): String = view.context.getString(
        R.string.MESSAGE_SHOP_BECAME_AVAILABLE_ARGS,
        locArgs[0]
    )
}
