package app.main.core.presentation.ui.adapters

import android.view.View

object CardConsumerBlockedAdapter {
    /** A blocked consumer's card is shown faded. */
    @JvmStatic
    fun setConsumerBlocked(view: View, blocked: Boolean) {
        // An unblocked card is set back to full opacity, since a recycled view may still be faded.
        view.alpha = if (blocked) 0.4f else 1f
    }
}
