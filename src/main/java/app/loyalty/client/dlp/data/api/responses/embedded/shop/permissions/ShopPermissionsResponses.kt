/*
 * Holds a shop's permissions in two shapes. The brief shape has a limit and five availability
 * flags. The full shape adds online payment, per-mode payment and delivery options, a delivery
 * description, delivery prices and the work schedule.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions

import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.DeliveryOptionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.DeliveryPriceResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.PaymentOptionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.WorkScheduleResponse

/**
 * Has exactly the first six fields of ShopPermissionsResponse and no others.
 */
class ShopPermissionsBriefResponse(
    val limit: Int?, val isBookingAvailable: Boolean?, val isPreOrderAvailable: Boolean?,
    val isDeliveryAvailable: Boolean?, val isPickupAvailable: Boolean?, val isInShopAvailable: Boolean?
)

/**
 * The option objects and both lists are non-null, but the lists may be empty. The boolean flags
 * here are kept apart from the per-mode option objects, so the two can disagree.
 */
class ShopPermissionsResponse(
    val limit: Int?, val isBookingAvailable: Boolean?, val isPreOrderAvailable: Boolean?,
    val isDeliveryAvailable: Boolean?, val isPickupAvailable: Boolean?, val isInShopAvailable: Boolean?,
    val isOnlinePaymentAvailable: Boolean?, val paymentOptions: PaymentOptionsResponse,
    val deliveryOptions: DeliveryOptionsResponse, val deliveryDescription: String?,
    val deliveryPrices: List<DeliveryPriceResponse>, val workSchedule: List<WorkScheduleResponse>
)
