/*
 * Formats reward notification text from MESSAGE_GOT_REWARD_ARGS with only the first argument; an
 * empty list throws IndexOutOfBoundsException.
 */
package ua.com.wl.presentation.views.binding

import androidx.appcompat.widget.AppCompatTextView
import io.uployal.drofabeer.R

class NotificationBodyGotReward(
    private val view: AppCompatTextView
) : ((List<String>) -> String) {

    override fun invoke(locArgs: List<String>): String = view.context.getString(
        R.string.MESSAGE_GOT_REWARD_ARGS,
        locArgs[0]
    )
}
