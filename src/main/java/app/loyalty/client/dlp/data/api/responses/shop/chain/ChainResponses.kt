/*
 * Holds a chain as a page with its shops of type T, and as a record with a details text but no
 * shops.
 */
package app.loyalty.client.dlp.data.api.responses.shop.chain

import app.loyalty.client.dlp.data.api.responses.embedded.shop.ShopContactsResponse

class ChainPageResponse<T>(
    val id: Int, val name: String?, val image: String?, val contacts: ShopContactsResponse,
    val description: String?, val gallery: List<String>?, val shops: List<T>?
)

class ChainResponse(
    val id: Int, val name: String?, val image: String?, val contacts: ShopContactsResponse,
    val description: String?, val details: String?, val gallery: List<String>?
)
