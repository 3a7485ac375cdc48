package app.base.common.data.model.local.db.entities.shop

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** The customer's current pre-order form at a shop: who, when, how it is delivered and paid. */
data class DeliveryDate(
    @JvmField var recipientName: String? = null,
    @JvmField var recipientPhone: String? = null,
    @JvmField var email: String? = null,
    @JvmField var date: String? = null,
    @JvmField var time: String? = null,
    @JvmField var comment: String? = null,
    @JvmField var deliveryType: PreOrderDeliveryType? = null,
    @JvmField var city: String? = null,
    @JvmField var district: String? = null,
    @JvmField var street: String? = null,
    @JvmField var house: String? = null,
    @JvmField var apartment: String? = null,
    @JvmField var floor: String? = null,
    @JvmField var entrance: String? = null,
    @JvmField var intercom: String? = null,
    @JvmField var shopCode: String? = null,
    @JvmField var paymentMethod: PreOrderPaymentMethod? = null,
    @JvmField var changeFrom: String? = null,
    @JvmField var operatorCallback: PreOrderOperatorCallback? = null
)
