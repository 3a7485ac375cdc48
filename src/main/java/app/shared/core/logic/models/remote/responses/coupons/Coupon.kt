package app.shared.core.logic.models.remote.responses.coupons

/** A coupon of the consumer. */
data class Coupon(@JvmField val id: Int, @JvmField val title: String? = null, @JvmField val imageUrl: String? = null)
