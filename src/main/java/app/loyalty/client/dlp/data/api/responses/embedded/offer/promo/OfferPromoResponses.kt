/*
 * Holds an offer's promo, which is an enabled flag with up to two promotions, each with a type,
 * texts and criteria.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.offer.promo

import app.loyalty.client.dlp.data.api.responses.embedded.promotion.PromotionCriteriaResponse
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType

/**
 * Either promotion may be null, each independently of the other.
 */
class OfferPromoResponse(
    val isEnabled: Boolean?, val promotion: OfferPromotionResponse?, val secondaryPromotion: OfferPromotionResponse?
)

class OfferPromotionResponse(
    val id: Int, val type: PromotionType?, val title: String?, val description: String?,
    val criteria: PromotionCriteriaResponse
)
