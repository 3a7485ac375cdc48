/*
 * Holds a booking's shop; address defaults to null when it is left out.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.booking

data class BookingShop(val id: Int, val name: String?, val address: String? = null, val image: String?, val phone: String?)
