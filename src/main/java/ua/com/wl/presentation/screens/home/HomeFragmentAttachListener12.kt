package ua.com.wl.presentation.screens.home

import app.data.models.offers.Offer

class HomeFragmentAttachListener12(
    private val fragment: HomeFragment
) : Function1<Offer, Unit> {
    override fun invoke(offer: Offer) {
        (fragment.viewModel as HomeFragmentVM?)?.let { homeFragmentVM ->
            val offerId = offer.id
            val atCartQuant = offer.atCartQuantity
            // Unlike the increment path, no shop schedule check runs before decrementing.
            homeFragmentVM.decOfferPreOrderCounter(
                offerId,
                atCartQuant
            )
        }
    }
}
