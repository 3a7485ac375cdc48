/*
 * Turns an offer tap into a decrement of that offer's pre-order counter.
 */
package app.offers.rubricoffers

import app.data.models.offers.Offer

class DecreaseOfferPreOrderListener(
    private val fragment: RubricOffersFragment,
) : (Offer) -> Unit {
    override fun invoke(offer: Offer) {
        // The offer is identified by id and weight, and nothing happens while the view model is
        // null.
        fragment.offersViewModel?.decOfferPreOrderCounter(
            offerId = offer.id,
            offerWeight = offer.weight,
        )
    }
}
