/*
 * A shop's pre-order settings: which delivery types are on, which payment methods each delivery
 * type accepts, delivery prices paired with a minimum sum, and per-day opening hours.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder

data class DeliveryOption(@JvmField val isEnabled: Boolean?)

data class DeliveryOptions(@JvmField val courier: DeliveryOption?, @JvmField val pickup: DeliveryOption?, @JvmField val inShop: DeliveryOption?)

data class DeliveryPrice(@JvmField val minSum: Float?, @JvmField val price: Float?)

data class PaymentOption(@JvmField val cash: Boolean?, @JvmField val card: Boolean?, @JvmField val online: Boolean?)

data class PaymentOptions(@JvmField val courier: PaymentOption?, @JvmField val pickup: PaymentOption?, @JvmField val inShop: PaymentOption?)

/**
 * day is always set; openTime and closeTime are kept as nullable strings.
 */
data class WorkSchedule(@JvmField val day: Int, @JvmField val openTime: String?, @JvmField val closeTime: String?)
