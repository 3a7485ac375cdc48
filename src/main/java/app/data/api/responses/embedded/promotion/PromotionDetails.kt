package app.data.api.responses.embedded.promotion

import app.data.api.responses.embedded.common.conditions.PromotionConditions
import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum

/** A promotion with its terms, as its screen shows it. */
data class PromotionDetails(
    val id: Int,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val type: PromotionTypeEnum? = null,
    val value: String? = null,
    val isOneTime: Boolean = false,
    val conditions: PromotionConditions? = null
)
