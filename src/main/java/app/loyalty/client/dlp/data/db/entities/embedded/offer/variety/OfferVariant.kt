/*
 * Holds one variant of an offer, matching OfferVariantResponse but using ProductCategory for its
 * category.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.offer.variety

import app.loyalty.client.dlp.data.db.entities.embedded.offer.variety.category.ProductCategory
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType

/**
 * Equality covers all ten fields, the category included, so variants with the same id but
 * different prices are unequal.
 */
data class OfferVariant(
    val id: Int, val type: OfferVariantType?, val name: String?, val unit: String?, val sku: String?, val image: String?,
    val category: ProductCategory?, val barcode: String?, val price: Float?, val quantity: Float?
)
