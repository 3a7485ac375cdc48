package app.presentation.ordering

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** What the consumer enters or picks on the checkout; each changes the shop's pre-order form. */
sealed class OrderingEvent {
    /**
     * The contact fields as typed. Each value may be null.
     */
    class Email(val value: String?) : OrderingEvent()
    class Name(val value: String?) : OrderingEvent()
    class Phone(val value: String?) : OrderingEvent()

    /** The city, street and house as typed. */
    class CityQuery(val query: String?) : OrderingEvent()
    /**
     * Like CityQuery, the typed text may be null.
     */
    class StreetQuery(val query: String?) : OrderingEvent()
    class HouseQuery(val query: String?) : OrderingEvent()

    /**
     * Date and time come in one event, so they are always set together.
     */
    class DateTimeSelected(val date: String, val time: String) : OrderingEvent()
    /**
     * The picked type, callback and payment are never null. Only PaymentOnline takes null.
     */
    class DeliveryTypeSelected(val type: PreOrderDeliveryType) : OrderingEvent()
    class OperatorCallbackSelected(val callback: PreOrderOperatorCallback) : OrderingEvent()
    class PaymentMethodSelected(val method: PreOrderPaymentMethod) : OrderingEvent()

    /** Sets the online payment, or with null drops it when it no longer applies. */
    class PaymentOnline(val method: PreOrderPaymentMethod?) : OrderingEvent()
}
