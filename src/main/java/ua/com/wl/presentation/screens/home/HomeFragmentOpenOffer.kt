/*
 * Opens the detail screen for a tapped offer from a view-lifecycle coroutine, where it also looks
 * up the current shop. The bundle carries the offer id, the shop id and two flags, both set to
 * true, that allow the cart and pre-ordering.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import app.data.models.offers.Offer
import app.extensions.findNavControllerById
import app.extensions.viewLifecycleScope
import io.uployal.drofabeer.R
import kotlinx.coroutines.launch

class HomeFragmentOpenOffer(
    private val fragment: HomeFragment
) : Function1<Offer, Unit> {
    override fun invoke(offer: Offer) {
        fragment.viewLifecycleScope.launch {
            val navControllerOfActivity =
                fragment.findNavControllerById(R.id.homeFragment) ?: return@launch
            val offerId = offer.id
            val shopId = fragment.viewModel?.let { homeFragmentVM ->
                homeFragmentVM.fetchShop()?.let { shop ->
                    shop.id
                }
            } ?: 0
            navControllerOfActivity.navigate(
                R.id.offer, Bundle().apply {
                    putInt(
                        "offer_id",
                        offerId
                    )
                    putInt("shop_id", shopId)
                    putBoolean(
                        "is_cart_enabled",
                        true
                    )
                    putBoolean(
                        "is_pre_order_allowed",
                        true
                    )
                })
        }
    }
}
