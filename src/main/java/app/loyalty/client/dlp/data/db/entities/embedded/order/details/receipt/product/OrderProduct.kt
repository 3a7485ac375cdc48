/*
 * A receipt line that refers to a catalogue product: quantity, total, price, discount, bonus and
 * unit, plus the product and its category, which are always present.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.order.details.receipt.product

data class OrderProduct(
    val id: Int, val name: String?, val image: String?, val description: String?, val category: OrderProductCategory
)

data class OrderProductCategory(val id: Int, val name: String?)

data class OrderProductItem(
    val name: String?, val quantity: Float?, val total: Float?, val price: Float?, val discount: Float?,
    val bonus: Float?, val unit: String?, val product: OrderProduct
)
