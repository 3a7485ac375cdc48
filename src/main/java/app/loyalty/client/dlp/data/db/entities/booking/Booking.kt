/*
 * Holds a booking with its shop, together with a mutable position.
 */
package app.loyalty.client.dlp.data.db.entities.booking

import app.loyalty.client.dlp.data.db.entities.embedded.booking.BookingShop
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus

data class Booking(
    val bookingId: Int, val status: BookingStatus?, val date: String?, val time: String?, val comment: String?,
    val tableNumber: String? = null, val isConfirmed: Boolean?, val guestsCount: Int?, val duration: Int?,
    val isCanceled: Boolean?, val isVisited: Boolean?, val createdAt: String?, val shop: BookingShop
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and a
     * copy starts again at 0.
     */
    var position: Int = 0
}
