package app.domain.ordering

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** A delivery type offered at checkout, with its title. */
class DeliveryTypeOption(@JvmField val title: String, @JvmField val type: PreOrderDeliveryType)

/** A payment method offered at checkout, with its title. */
class PaymentMethodOption(@JvmField val title: String, @JvmField val method: PreOrderPaymentMethod)
