/*
 * Holds a shop's pre-order settings: delivery and payment options for each mode, delivery prices
 * and the work schedule.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder

class DeliveryOptionResponse(val isEnabled: Boolean?)

/**
 * Each mode (courier, pickup and in shop) has its own nullable option.
 */
class DeliveryOptionsResponse(
    val courier: DeliveryOptionResponse?, val pickup: DeliveryOptionResponse?, val inShop: DeliveryOptionResponse?
)

/**
 * Pairs a minimum sum with a price, and both may be null.
 */
class DeliveryPriceResponse(val minSum: Float?, val price: Float?)

/**
 * Holds a flag each for cash, card and online payment, and each flag may be null.
 */
class PaymentOptionResponse(val cash: Boolean?, val card: Boolean?, val online: Boolean?)

class PaymentOptionsResponse(
    val courier: PaymentOptionResponse?, val pickup: PaymentOptionResponse?, val inShop: PaymentOptionResponse?
)

/** day: 0 (Monday) to 6 (Sunday), 7 for Monday to Friday, 8 for the weekend; times as HH:mm. */
class WorkScheduleResponse(val day: Int, val openTime: String?, val closeTime: String?)
