/*
 * Navigates from the rubrics screen to an offer's detail destination, passing the offer id and the
 * fragment's shop id, with cart and pre-order both enabled.
 */
package app.offers.rubricoffers

import androidx.core.os.bundleOf
import io.uployal.drofabeer.R
import app.extensions.findNavControllerById
import app.data.models.offers.Offer

class OpenOfferListener(
    private val fragment: RubricOffersFragment,
) : (Offer) -> Unit {
    override fun invoke(offer: Offer) {
        // When no nav controller is found for the rubrics fragment id, the tap is ignored.
        fragment.findNavControllerById(R.id.rubricsFragment)
            ?.navigate(
                R.id.offer,
                bundleOf(
                    "offer_id" to offer.id,
                    "shop_id" to fragment.shopId,
                    "is_cart_enabled" to true,
                    "is_pre_order_allowed" to true,
                )
            )
    }
}
