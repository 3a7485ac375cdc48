/*
 * Fills a ShopPreOrderRequest.Builder from a stored DeliveryDate, a shop id, a time and a list of
 * offers. The class is a function type, so invoke runs wherever a builder lambda is expected: it
 * sets the request fields, then builds the PreOrderParams, then appends one item per offer. Each
 * requireNotNull throws IllegalArgumentException when its value is null.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import java.math.BigDecimal
import java.math.RoundingMode

import app.mapping.stringToInt

import app.base.common.data.model.remote.orders.preorder.requests.ShopPreOrderItem
import app.base.common.data.model.remote.orders.preorder.requests.ShopPreOrderRequest
import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.data.models.offers.Offer

import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderParams

class ShopPreOrderRequestInit(
    private val deliveryDate: DeliveryDate,
    private val shopId: Int,
    private val time: String?,
    private val offers: List<Offer>
) : (ShopPreOrderRequest.Builder) -> Unit {

    override fun invoke(builder: ShopPreOrderRequest.Builder) = with(builder) {
        this.shopId = this@ShopPreOrderRequestInit.shopId
        this.customerName = requireNotNull(deliveryDate.recipientName)
        // The requested date is never earlier than the given time
        this.date = requireNotNull(requireNotNull(deliveryDate.date).let { if (it < requireNotNull(time)) time else it })
        this.comment = deliveryDate.comment?.trim()
        val params = PreOrderParams.Builder().apply {
            // Maps between the two enums by constant name; valueOf throws if
            // PreOrderParams.DeliveryType has no constant of that name.
            deliveryType = PreOrderParams.DeliveryType.valueOf(requireNotNull(deliveryDate.deliveryType).name)
            // Address fields are set only for DELIVERY, so any other type leaves them at the
            // builder's values.
            if (deliveryType == PreOrderParams.DeliveryType.DELIVERY) {
                city = deliveryDate.city?.trim()
                street = deliveryDate.street?.trim()
                house = deliveryDate.house?.trim()
                apartment = deliveryDate.apartment?.trim()
                floor = deliveryDate.floor?.trim()
                entrance = deliveryDate.entrance?.trim()
            }
            this.shopCode = stringToInt(deliveryDate.shopCode)
            paymentMethod = PreOrderParams.PaymentMethod.valueOf(requireNotNull(deliveryDate.paymentMethod).name)
            if (paymentMethod == PreOrderParams.PaymentMethod.CASH) {
                changeFrom = deliveryDate.changeFrom?.trim()
            }
            // Unlike the other enums, this one is looked up by the source's value, not its name.
            operatorCallback = PreOrderParams.OperatorCallback.valueOf(requireNotNull(deliveryDate.operatorCallback).value)
        }
        this.params = PreOrderParams(
            params.deliveryType,
            params.city,
            params.street,
            params.house,
            params.apartment,
            params.floor,
            params.entrance,
            params.shopCode,
            params.paymentMethod,
            params.changeFrom,
            params.operatorCallback
        )
        offers.forEach { offer ->
            val itemBuilder = ShopPreOrderItem.Builder().apply {
                this.count = offer.quantity
                this.price = if (offer.roundingEnabled == true) {
                    // With threshold 0.05 the price text "12.345" becomes 12.34 under HALF_EVEN;
                    // any other threshold keeps one decimal, so "12.25" becomes 12.2.
                    val bd = if (offer.roundingThreshold == 0.05f) BigDecimal(offer.priceText).setScale(2, RoundingMode.HALF_EVEN)
                    else BigDecimal(offer.priceText).setScale(1, RoundingMode.HALF_EVEN)
                    bd.toFloat()
                } else offer.price
            }
            items.add(ShopPreOrderItem(itemBuilder.count, itemBuilder.price))
        }
    }

}
