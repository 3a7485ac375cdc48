/*
 * Handles a decrease tap on an offer by launching a coroutine that asks the home view model to
 * lower that offer's pre-order counter, passing its id and weight.
 */
package ua.com.wl.presentation.screens.home

import app.data.models.offers.Offer
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.launch

class HomeFragmentDecreasePreOrder(
    private val fragment: HomeFragment
) : Function1<Offer, Unit> {
    override fun invoke(offer: Offer) {
        // If the fragment has no view model, nothing is launched and the tap is ignored.
        fragment.viewModel?.let { homeFragmentVM -> fragment.viewLifecycleScope.launch {
            val offerId = offer.id
            val offerWeight = offer.weight
            homeFragmentVM.decOfferPreOrderCounter(
                offerId,
                offerWeight
            )
        } }
    }
}
