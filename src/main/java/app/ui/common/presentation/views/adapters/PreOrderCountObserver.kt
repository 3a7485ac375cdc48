package app.ui.common.presentation.views.adapters

import android.widget.TextView
import androidx.lifecycle.Observer
import app.data.models.offers.Offer
import com.google.android.material.textview.MaterialTextView
import ua.com.wl.presentation.screens.offer.OfferFragment
import ua.com.wl.presentation.views.binding.AttrsOffer

/** Shows how much of the offer on the fragment's screen the pre-order holds. */
@Suppress("UNUSED_PARAMETER")
class PreOrderCountObserver<T>(private val view: TextView, fragment: OfferFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Each value must be an Offer or null, and the view must be a MaterialTextView. Anything
        // else throws on the cast.
        AttrsOffer.setOfferCount(view as MaterialTextView, value as Offer?)
    }
}

