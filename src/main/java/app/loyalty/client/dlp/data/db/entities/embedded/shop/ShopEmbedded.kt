/*
 * Small value types kept inside a shop record: booking form, contacts, coordinates and services.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.shop

/** The table-booking form kept with its shop. */
data class BookingParams(val date: String? = null, val time: String? = null, val guests: Int? = null)

data class ShopContacts(val phone: String?, val email: String?, val address: String?, val website: String?)

/**
 * Coordinates are non-null doubles, unlike the other shop fields.
 */
data class ShopLocation(val lat: Double, val lng: Double)

data class ShopService(val id: Int, val name: String?)
