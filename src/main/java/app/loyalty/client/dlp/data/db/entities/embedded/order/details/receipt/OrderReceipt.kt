/*
 * An order's receipt: number, total, date, cashier and fiscal number, with the trade items and
 * product items it lists; every field, lists included, may be null.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt

import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.product.OrderProductItem
import app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.trade.OrderTradeItem

data class OrderReceipt(
    val number: String?, val total: Float?, val date: String?, val cashier: String?, val fiscalNumber: String?,
    val tradeItems: List<OrderTradeItem>?, val productItems: List<OrderProductItem>?
)
