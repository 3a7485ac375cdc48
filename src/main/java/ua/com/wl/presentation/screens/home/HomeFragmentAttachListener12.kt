package ua.com.wl.presentation.screens.home

import app.data.models.offers.Offer
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.launch

class HomeFragmentAttachListener12(
    private val fragment: HomeFragment
) : Function1<Offer, Unit> {
    override fun invoke(offer: Offer) {
        (fragment.viewModel as HomeFragmentVM?)?.let { homeFragmentVM -> fragment.viewLifecycleScope.launch {
            val offerId = offer.id
            val atCartQuant = offer.weight
            // Unlike the increment path, no shop schedule check runs before decrementing.
            homeFragmentVM.decOfferPreOrderCounter(
                offerId,
                atCartQuant
            )
        } }
    }
}
