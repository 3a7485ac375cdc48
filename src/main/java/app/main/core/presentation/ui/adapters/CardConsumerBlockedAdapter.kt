package app.main.core.presentation.ui.adapters

import com.google.android.material.card.MaterialCardView

object CardConsumerBlockedAdapter {
    /** A blocked consumer's card is shown faded. */
    @JvmStatic
    fun setConsumerBlocked(view: MaterialCardView, blocked: Boolean) {
        view.alpha = if (blocked) 0.4f else 1f
    }
}
