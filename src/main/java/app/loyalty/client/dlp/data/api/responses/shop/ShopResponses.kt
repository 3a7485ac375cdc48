/*
 * Holds shops in three shapes: a list entry that is generic over its permissions type, a bare id
 * and name entry, and a full shop with contacts, images and services.
 */
package app.loyalty.client.dlp.data.api.responses.shop

import app.loyalty.client.dlp.data.api.responses.embedded.common.LocationResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.ShopContactsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.ShopServiceResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.ShopPermissionsResponse

/** A shop of a list; P is the shape of its permissions. */
class ShopBaseResponse<P>(
    val id: Int, val name: String?, val logo: String?, val location: LocationResponse, val address: String?,
    val isFavorite: Boolean?, val permissions: P, val timezone: String?, val workingHours: String?, val chain: Int?
)

/** A shop item of a chain's page. */
class ShopItemResponse(val id: Int, val name: String?)

/**
 * Unlike ShopBaseResponse, this shape fixes permissions to the full ShopPermissionsResponse. It
 * adds description, contacts, images and services, and it has no chain id. Location, contacts,
 * permissions and services are non-null.
 */
class ShopResponse(
    val id: Int, val name: String?, val description: String?, val logo: String?, val location: LocationResponse,
    val address: String?, val contacts: ShopContactsResponse, val isFavorite: Boolean?,
    val permissions: ShopPermissionsResponse, val timezone: String?, val workingHours: String?,
    val images: List<String>?, val services: List<ShopServiceResponse>
)
