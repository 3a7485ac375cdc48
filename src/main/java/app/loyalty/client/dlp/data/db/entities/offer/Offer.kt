/*
 * An offer's stored record: identity, pricing, descriptions, dates, state flags and the embedded
 * variant, promo and permissions, plus two mutable fields set outside the constructor.
 */
package app.loyalty.client.dlp.data.db.entities.offer

import app.loyalty.client.dlp.data.db.entities.embedded.offer.OfferDatesRange
import app.loyalty.client.dlp.data.db.entities.embedded.offer.OfferPermissions
import app.loyalty.client.dlp.data.db.entities.embedded.offer.promo.OfferPromo
import app.loyalty.client.dlp.data.db.entities.embedded.offer.variety.OfferVariant

/** An offer as stored: the server's fields, plus its list position and city kept locally. */
data class Offer(
    val id: Int, val name: String?, val cashbackAmount: Float?, val image: String?, val sku: String?,
    val currencyName: String?, val descriptionMarkdown: String?, val descriptionName: String?, val type: String?,
    val period: String?, val shouldBeShownInOffers: Boolean?, val datesRange: OfferDatesRange?, val isActive: Boolean?,
    val isDeleted: Boolean?, val variant: OfferVariant, val promo: OfferPromo?, val permissions: OfferPermissions,
    val activationPrice: Float?, val additionalPriceApplyJson: String?, val headerTemplate: String?,
    val sortOrder: Int?, val updatedAt: String?
) {
    /**
     * Declared in the body, so the data-class equals, hashCode, toString and copy ignore it; two
     * offers that differ only in position or cityId compare equal, and copy() resets both to their
     * defaults.
     */
    var position: Int = 0
    /**
     * Stays null until a city is assigned.
     */
    var cityId: Int? = null
}
