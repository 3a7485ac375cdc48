/*
 * Raises an offer's pre-order counter and, alongside, checks whether the shop's work schedule
 * warning is due.
 */
package app.offers.rubricoffers

import kotlinx.coroutines.launch
import app.extensions.viewLifecycleScope
import app.data.models.offers.Offer

class IncreaseOfferPreOrderListener(
    private val fragment: RubricOffersFragment,
) : (Offer) -> Unit {
    override fun invoke(offer: Offer) {
        // The schedule check suspends, so it runs in its own coroutine, and the counter update
        // below does not wait for it.
        fragment.viewLifecycleScope.launch {
            fragment.checkShopWorkSchedule()
        }
        fragment.offersViewModel?.incOfferPreOrderCounter(
            offerId = offer.id,
            offerWeight = offer.weight,
        )
    }
}
