/*
 * Handles an increase tap on an offer. It starts a shop work-schedule check and asks the home view
 * model to raise the offer's pre-order counter.
 */
package ua.com.wl.presentation.screens.home

import app.data.models.offers.Offer
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.launch

class HomeFragmentIncreasePreOrder(
    private val fragment: HomeFragment
) : Function1<Offer, Unit> {
    override fun invoke(offer: Offer) {
        // This runs as its own coroutine, so the counter update below does not wait for the
        // schedule check to finish.
        fragment.viewLifecycleScope.launch { fragment.checkShopWorkSchedule() }
        fragment.viewModel?.let { homeFragmentVM -> fragment.viewLifecycleScope.launch {
            val offerId = offer.id
            val offerWeight = offer.weight
            // Passes the offer's weight so the view model can compute the new count.
            homeFragmentVM.incOfferPreOrderCounter(
                offerId,
                offerWeight
            )
        } }
    }
}
