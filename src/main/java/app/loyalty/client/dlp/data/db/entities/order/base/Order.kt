/*
 * An order as stored: status, creation time, comment, amount and payment type, with optional
 * rating, shop, staff member, pre-order, receipt and promotions.
 */
package app.loyalty.client.dlp.data.db.entities.order.base

import app.loyalty.client.dlp.data.db.entities.embedded.order.details.OrderShop
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.OrderStaffMember
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.RsOrder
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.promotion.OrderPromotion
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.rate.OrderRate
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.OrderReceipt

data class Order(
    val id: Int, val status: String?, val createdAt: String?, val comment: String?, val amount: Float?,
    val paymentType: String?, val rate: OrderRate?, val shop: OrderShop?, val staffMember: OrderStaffMember?,
    val rsOrder: RsOrder?, val receipt: OrderReceipt?, val promotions: List<OrderPromotion>?
) {
    /**
     * Outside the constructor, so equals and hashCode ignore it and copy() gives back 0 rather
     * than the current position.
     */
    var position: Int = 0
}
