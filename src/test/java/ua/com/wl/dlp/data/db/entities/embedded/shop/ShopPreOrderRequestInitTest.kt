/*
 * Checks how ShopPreOrderRequestInit fills a pre-order request builder from the delivery form, a
 * number, a reference time and the offers. The request() helper passes one fixed form and varies
 * only the delivery type, payment method, requested time and offers. The tests then read item
 * prices and counts, the params, the date and the comment from the built request.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.base.common.data.model.remote.orders.preorder.requests.ShopPreOrderRequest
import app.data.models.offers.Offer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderParams
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

class ShopPreOrderRequestInitTest {
    private fun request(type: PreOrderDeliveryType, method: PreOrderPaymentMethod, date: String, offers: List<Offer>) =
        ShopPreOrderRequest.Builder().apply(ShopPreOrderRequestInit(
            DeliveryDate(recipientName = "Ann", date = date, comment = " ring ", deliveryType = type, city = " Kyiv ",
                street = "Main", house = "5", shopCode = "12", paymentMethod = method, changeFrom = "500",
                operatorCallback = PreOrderOperatorCallback.NO_CALL),
            7, "2024-06-03 12:00", offers
        )).build()

    @Test
    fun pricesAreRoundedHalfEvenByTheThreshold() {
        val offers = listOf(
            Offer(1, price = 9.99f, priceText = "12.25", quantity = 2f, roundingEnabled = true, roundingThreshold = 0.1f),
            Offer(2, price = 9.99f, priceText = "12.125", quantity = 1f, roundingEnabled = true, roundingThreshold = 0.05f),
            Offer(3, price = 9.99f, priceText = "12.25", quantity = 0.5f)
        )
        val items = request(PreOrderDeliveryType.TAKEAWAY, PreOrderPaymentMethod.CARD, "2024-06-03 13:00", offers).items
        // With rounding on, the price comes from priceText, and ties go to the even digit: 12.25
        // becomes 12.2 and 12.125 becomes 12.12. Without rounding, the plain price 9.99 is kept.
        assertEquals(listOf(12.2f, 12.12f, 9.99f), items.map { it.price })
        // Quantities pass through unchanged, fractional ones included.
        assertEquals(listOf(2f, 1f, 0.5f), items.map { it.count })
    }

    @Test
    fun addressOnlyForDeliveryChangeOnlyForCashAndNoPastDate() {
        // The requested time here is earlier than the reference time given to the init.
        val delivery = request(PreOrderDeliveryType.DELIVERY, PreOrderPaymentMethod.CASH, "2024-06-03 11:00", emptyList())
        // City and comment come back trimmed of their surrounding spaces.
        assertEquals("Kyiv", delivery.params.city)
        assertEquals("500", delivery.params.changeFrom)
        // The shop code string becomes an integer.
        assertEquals(12, delivery.params.shopCode)
        assertEquals(PreOrderParams.OperatorCallback.NO_CALL, delivery.params.operatorCallback)
        // A requested time before the reference time is replaced by the reference time.
        assertEquals("2024-06-03 12:00", delivery.date)
        assertEquals("ring", delivery.comment)
        val takeaway = request(PreOrderDeliveryType.TAKEAWAY, PreOrderPaymentMethod.CARD, "2024-06-03 13:00", emptyList())
        // For takeaway paid by card, the city and the change amount stay null.
        assertNull(takeaway.params.city)
        assertNull(takeaway.params.changeFrom)
        // A requested time after the reference time is kept as given.
        assertEquals("2024-06-03 13:00", takeaway.date)
    }
}
