/*
 * Formats shop reward notification text from MESSAGE_SHOP_REWARD_ARGS with the first two
 * arguments; fewer than two throws IndexOutOfBoundsException.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.drofabeer.R

class NotificationBodyShopReward(
    private val view: AppCompatTextView
) : ((List<String>) -> String) {

    override fun invoke(locArgs: List<String>): String = view.context.getString(
        R.string.MESSAGE_SHOP_REWARD_ARGS,
        locArgs[0],
        locArgs[1]
    )
}
