/*
 * Holds a booking's shop with its id, name, address, image and phone.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.booking

class BookingShopResponse(val id: Int, val name: String?, val address: String?, val image: String?, val phone: String?)
