/*
 * Carries a pre-order's delivery address, payment and operator callback choice as the server takes
 * them, with the nested enums as the allowed values. The Builder holds the same fields as mutable
 * properties, each starting empty.
 */
package ua.com.wl.dlp.data.api.requests.orders.pre_order

/** How a pre-order is delivered and paid, as the server takes it. */
class PreOrderParams(
    val deliveryType: DeliveryType?, val city: String?, val street: String?, val house: String?,
    val apartment: String?, val floor: String?, val entrance: String?, val shopCode: Int, val paymentMethod: PaymentMethod?,
    val changeFrom: String?, val operatorCallback: OperatorCallback?
) {
    enum class DeliveryType { DELIVERY, TAKEAWAY }
    enum class PaymentMethod { CASH, CARD, ONLINE }
    enum class OperatorCallback { CALL, NO_CALL }

    class Builder {
        var deliveryType: DeliveryType? = null
        var city: String? = null
        var street: String? = null
        var house: String? = null
        var apartment: String? = null
        var floor: String? = null
        var entrance: String? = null
        /**
         * Starts at 0 because the shop code is a non-null Int.
         */
        var shopCode: Int = 0
        var paymentMethod: PaymentMethod? = null
        var changeFrom: String? = null
        var operatorCallback: OperatorCallback? = null
    }
}
