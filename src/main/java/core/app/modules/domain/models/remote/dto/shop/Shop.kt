package core.app.modules.domain.models.remote.dto.shop

import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.loyalty.client.dlp.data.db.entities.embedded.shop.BookingParams
import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopContacts
import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopLocation
import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopService
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions

/**
 * A shop of the chain, as the server describes it, with what is kept locally: its position in the
 * list, the booking form and the customer's current pre-order (deliveryDate).
 */
data class Shop(
    @JvmField val id: Int,
    @JvmField val name: String?,
    @JvmField val description: String? = null,
    @JvmField val logo: String? = null,
    @JvmField val location: ShopLocation? = null,
    @JvmField val address: String? = null,
    @JvmField val contacts: ShopContacts? = null,
    @JvmField val isFavorite: Boolean? = null,
    @JvmField val permissions: ShopPermissions? = null,
    @JvmField val timezone: String? = null,
    @JvmField val workingHours: String? = null,
    @JvmField val images: List<String> = emptyList(),
    @JvmField val services: List<ShopService> = emptyList(),
    @JvmField val chain: Int? = null
) {
    /**
     * These are not constructor parameters, so equals, hashCode, toString and copy() leave them
     * out; a copy starts with 0 and null here.
     */
    var position: Int = 0
    var bookingParams: BookingParams? = null
    /**
     * A plain field for Java callers, with no getter or setter.
     */
    @JvmField var deliveryDate: DeliveryDate? = null
}
