package app.data.models.offers

import app.loyalty.core.data.models.offers.remote.dto.details.OfferStats
import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType

/**
 * An offer of a shop as the lists, its screen and the cart show it, with its pre-order amount
 * (quantity). The texts come ready for display; the price after a discount is discountPriceText.
 */
data class Offer(
    @JvmField val id: Int,
    @JvmField val name: String? = null,
    @JvmField val price: Float = 0f,
    @JvmField val priceText: String? = null,
    @JvmField val discountPriceText: String? = null,
    @JvmField val percent: String? = null,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val description: String? = null,
    @JvmField val comment: String? = null,
    @JvmField val warning: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val featured: Boolean? = null,
    @JvmField val isOrderVisible: Boolean? = null,
    @JvmField val hasPriceInfo: Boolean? = null,
    @JvmField val isBonus: Boolean? = null,
    val isAvailable: Boolean = true,
    val isShopOpen: Boolean = true,
    @JvmField val stats: OfferStats? = null,
    /** Offers the consumer checked in the pre-order; they can't be paid online. */
    @JvmField val isChecked: Boolean? = null,

    @JvmField val quantity: Float = 0f,
    @JvmField val isWeighted: Boolean? = null,
    @JvmField val weight: Float? = null,
    @JvmField val weightStep: Float? = null,
    @JvmField val roundingEnabled: Boolean? = null,
    @JvmField val roundingThreshold: Float? = null,
    @JvmField val isNovelty: Boolean? = null,
    @JvmField val promotionInfo: PromotionInfo? = null
) {
    /**
     * False when promotionInfo is null, as for an offer with no promotion.
     */
    fun hasPromotion(): Boolean = promotionInfo?.overallType()?.let { it != PromotionOverallType.NO_PROMOTION } ?: false

    /**
     * The discount badge alone decides, whatever the cashback.
     */
    fun hasDiscount(): Boolean = promotionInfo?.discountBadge != null

    /**
     * hasPromo means cashback only; hasPromotion covers either badge.
     */
    fun hasPromo(): Boolean = promotionInfo?.cashbackBadge != null

    /**
     * True whenever the server sends a discounted price text, even without a discount badge.
     */
    fun hasSecondaryPrice(): Boolean = discountPriceText != null


    /** The offer's promotions, as badges. */
    data class PromotionInfo(@JvmField val discountBadge: OfferBadge?, @JvmField val cashbackBadge: OfferBadge?) {
        /**
         * Both badges give DISCOUNT_AND_CASH_BACK, one gives its own type, and none gives
         * NO_PROMOTION, so hasPromotion equals hasDiscount or hasPromo.
         */
        fun overallType(): PromotionOverallType = when {
            discountBadge != null && cashbackBadge != null -> PromotionOverallType.DISCOUNT_AND_CASH_BACK
            discountBadge != null -> PromotionOverallType.DISCOUNT
            cashbackBadge != null -> PromotionOverallType.CASH_BACK
            else -> PromotionOverallType.NO_PROMOTION
        }
    }
}
