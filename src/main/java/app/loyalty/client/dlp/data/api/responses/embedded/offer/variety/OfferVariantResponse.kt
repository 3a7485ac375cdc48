/*
 * Holds one variant of an offer, with its price, quantity, codes and an optional category.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.offer.variety

import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType

class OfferVariantResponse(
    val id: Int, val type: OfferVariantType?, val name: String?, val unit: String?, val sku: String?,
    val image: String?, val category: Category?, val barcode: String?, val price: Float?, val quantity: Float?
) {
    /**
     * The category carries its own id and a nullable parentId.
     */
    class Category(val id: Int, val parentId: Int?, val name: String?)
}
