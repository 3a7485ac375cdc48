/*
 * Holds a promotion applied to an order.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.order.details.promotion

import app.loyalty.client.dlp.data.api.responses.embedded.promotion.PromotionCriteriaResponse
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType

/**
 * Has the same fields as OfferPromotionResponse, including its non-null criteria.
 */
class OrderPromotionResponse(
    val id: Int, val type: PromotionType?, val title: String?, val description: String?,
    val criteria: PromotionCriteriaResponse
)
