/*
 * A receipt line tied to a trade offer, with its price, quantity, discount, bonus and total; the
 * offer itself is never null.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.trade

data class OrderTradeItem(
    val id: Int, val name: String?, val price: Float?, val quantity: Float?, val discount: Float?, val unit: String?,
    val bonus: Float?, val total: Float?, val offer: OrderTradeOffer
)

data class OrderTradeOffer(val id: Int, val name: String?, val image: String?)
