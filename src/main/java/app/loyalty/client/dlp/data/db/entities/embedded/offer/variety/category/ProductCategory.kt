/*
 * Holds a product category with its id, a nullable parentId and a nullable name.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.offer.variety.category

data class ProductCategory(val id: Int, val parentId: Int?, val name: String?)
