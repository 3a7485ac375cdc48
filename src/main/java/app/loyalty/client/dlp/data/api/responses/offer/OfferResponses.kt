/*
 * Holds an offer in two shapes: a full one, and a short one that drops the description and pricing
 * extras. Both embed the variant, promo, permissions and date range types from their own response
 * classes.
 */
package app.loyalty.client.dlp.data.api.responses.offer

import app.loyalty.client.dlp.data.api.responses.embedded.common.DatesRangeResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.OfferPermissionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.promo.OfferPromoResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.variety.OfferVariantResponse

/**
 * Variant and permissions are non-null, while promo and datesRange may be null. Every scalar field
 * except id is nullable, including the flags.
 */
class OfferResponse(
    val id: Int, val name: String?, val cashbackAmount: Float?, val image: String?, val sku: String?,
    val currencyName: String?, val descriptionMarkdown: String?, val descriptionName: String?, val type: String?,
    val period: String?, val shouldBeShownInOffers: Boolean?, val datesRange: DatesRangeResponse?,
    val isActive: Boolean?, val isDeleted: Boolean?, val variant: OfferVariantResponse, val promo: OfferPromoResponse?,
    val permissions: OfferPermissionsResponse, val activationPrice: Float?, val additionalPriceApplyJson: String?,
    val headerTemplate: String?, val sortOrder: Int?, val updatedAt: String?
)

/**
 * Drops descriptionMarkdown, descriptionName, activationPrice, additionalPriceApplyJson and
 * headerTemplate. Every other field matches OfferResponse in name, type and order.
 */
class OfferShortResponse(
    val id: Int, val name: String?, val cashbackAmount: Float?, val image: String?, val sku: String?,
    val currencyName: String?, val type: String?, val period: String?, val shouldBeShownInOffers: Boolean?,
    val datesRange: DatesRangeResponse?, val isActive: Boolean?, val isDeleted: Boolean?,
    val variant: OfferVariantResponse, val promo: OfferPromoResponse?, val permissions: OfferPermissionsResponse,
    val sortOrder: Int?, val updatedAt: String?
)
