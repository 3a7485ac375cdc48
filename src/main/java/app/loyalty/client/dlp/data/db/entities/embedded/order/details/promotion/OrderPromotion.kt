/*
 * Holds a promotion applied to an order.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.order.details.promotion

import app.loyalty.client.dlp.data.db.entities.embedded.promotion.PromotionCriteria
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType

/**
 * Matches OrderPromotionResponse field for field, with PromotionCriteria in place of its response
 * form.
 */
data class OrderPromotion(
    val id: Int, val type: PromotionType?, val title: String?, val description: String?, val criteria: PromotionCriteria
)
