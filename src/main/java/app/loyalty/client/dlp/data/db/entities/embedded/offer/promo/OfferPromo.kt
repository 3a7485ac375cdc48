/*
 * Holds an offer's promo with up to two promotions, each with typed criteria.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.offer.promo

import app.loyalty.client.dlp.data.db.entities.embedded.promotion.PromotionCriteria
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType

/**
 * Equality compares both promotions field by field, since they are data classes too.
 */
data class OfferPromo(val isEnabled: Boolean?, val promotion: OfferPromotion?, val secondaryPromotion: OfferPromotion?)

data class OfferPromotion(
    val id: Int, val type: PromotionType?, val title: String?, val description: String?, val criteria: PromotionCriteria
)
