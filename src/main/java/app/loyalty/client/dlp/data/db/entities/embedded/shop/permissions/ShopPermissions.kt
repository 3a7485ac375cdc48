package app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions

import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.DeliveryOptions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.DeliveryPrice
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOptions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.WorkSchedule

/** What a shop offers: booking, pre-order with its delivery types and payments, and its work schedule. */
data class ShopPermissions(
    @JvmField val limit: Int?,
    @JvmField val isBookingAvailable: Boolean?,
    @JvmField val isPreOrderAvailable: Boolean?,
    @JvmField val isDeliveryAvailable: Boolean?,
    @JvmField val isPickupAvailable: Boolean?,
    @JvmField val isInShopAvailable: Boolean?,
    @JvmField val paymentOptions: PaymentOptions? = null,
    @JvmField val deliveryOptions: DeliveryOptions? = null,
    @JvmField val deliveryDescription: String? = null,
    @JvmField val deliveryPrices: List<DeliveryPrice> = emptyList(),
    @JvmField val workSchedule: List<WorkSchedule>? = null,
    @JvmField val isOnlinePaymentAvailable: Boolean? = null
)
