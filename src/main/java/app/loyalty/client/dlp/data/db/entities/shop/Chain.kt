/*
 * A shop chain: name, optional image, contacts and texts, and a gallery that defaults to empty.
 */
package app.loyalty.client.dlp.data.db.entities.shop

import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopContacts

data class Chain(
    val id: Int, val name: String?, val image: String? = null, val contacts: ShopContacts? = null,
    val description: String? = null, val details: String? = null, val gallery: List<String> = emptyList()
) {
    /**
     * Ignored by equality and reset by copy().
     */
    var position: Int = 0
}
