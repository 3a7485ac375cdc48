/*
 * Holds a receipt with two separate line lists: trade items, each pointing to an offer, and
 * product items, each pointing to a product with its category.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.order.details.receipt

/**
 * The two item lists are independent of each other, and either may be null.
 */
class ReceiptResponse(
    val number: String?, val total: Float?, val date: String?, val cashier: String?, val fiscalNumber: String?,
    val tradeItems: List<TradeItem>?, val productItems: List<ProductItem>?
) {
    class TradeItem(
        val id: Int, val name: String?, val price: Float?, val quantity: Float?, val discount: Float?,
        val unit: String?, val bonus: Float?, val total: Float?, val offer: Offer
    )

    class Offer(val id: Int, val name: String?, val image: String?)

    class ProductItem(
        val name: String?, val quantity: Float?, val total: Float?, val price: Float?, val discount: Float?,
        val bonus: Float?, val unit: String?, val product: Product
    )

    /**
     * Unlike Offer, a Product also has a description and a non-null category.
     */
    class Product(val id: Int, val name: String?, val image: String?, val description: String?, val category: Category)

    class Category(val id: Int, val name: String?)
}
