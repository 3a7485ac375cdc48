/*
 * NavDirections for each screen reachable from the notifications history. Each carries an action
 * id and builds a bundle of its arguments under fixed snake_case keys that the destination reads.
 */
package app.mobile.core.ui.screens.history.notifications.directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import io.uployal.drofabeer.R

/** From the notifications history to the screens its notifications are about, with their ids. */
data class ActionToCard(val navBackSupported: Boolean) : NavDirections {
    override val actionId = R.id.cardFragment
    /**
     * A getter, so every read builds a new Bundle from the current field value.
     */
    override val arguments get() = bundleOf("nav_back_supported" to navBackSupported)
}

/**
 * As data classes, two directions with equal fields are equal.
 */
data class ActionToShop(val shopId: Int) : NavDirections {
    override val actionId = R.id.shop
    override val arguments get() = bundleOf("shop_id" to shopId)
}

/**
 * All four values go into the bundle as given; the offer screen reads them as offer_id, shop_id,
 * is_cart_enabled and is_pre_order_allowed.
 */
data class ActionToOffer(val offerId: Int, val shopId: Int, val isCartEnabled: Boolean, val isPreOrderAllowed: Boolean) : NavDirections {
    override val actionId = R.id.offer
    override val arguments get() = bundleOf("offer_id" to offerId, "shop_id" to shopId,
        "is_cart_enabled" to isCartEnabled, "is_pre_order_allowed" to isPreOrderAllowed)
}

/**
 * The key must match the argument name the destination reads, here rate_id.
 */
data class ActionToOrderRate(val rateId: Int) : NavDirections {
    override val actionId = R.id.orderRate
    override val arguments get() = bundleOf("rate_id" to rateId)
}

data class ActionToCoupon(val couponId: Int) : NavDirections {
    override val actionId = R.id.coupon
    override val arguments get() = bundleOf("coupon_id" to couponId)
}

data class ActionToArticle(val newsItemId: Int) : NavDirections {
    override val actionId = R.id.article
    override val arguments get() = bundleOf("news_item_id" to newsItemId)
}

data class ActionToBooking(val bookingId: Int) : NavDirections {
    override val actionId = R.id.booking
    override val arguments get() = bundleOf("booking_id" to bookingId)
}

data class ActionToPromo(val promotionId: Int) : NavDirections {
    override val actionId = R.id.promotion
    override val arguments get() = bundleOf("promotion_id" to promotionId)
}

data class ActionToPreOrder(val preOrderId: Int) : NavDirections {
    override val actionId = R.id.preOrder
    override val arguments get() = bundleOf("pre_order_id" to preOrderId)
}
