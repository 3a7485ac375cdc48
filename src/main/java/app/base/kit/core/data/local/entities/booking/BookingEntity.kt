package app.base.kit.core.data.local.entities.booking

import app.base.kit.core.data.local.entities.embedded.shop.BookingShopEntity
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus

/** A booking of the consumer's history as stored, with its place in the list (orderIndex 0 comes first). */
data class BookingEntity(
    val id: Int, val status: BookingStatus?, val dateCreated: String?, val dateVisited: String?,
    val userNote: String?, val isCancelled: Boolean?, val duration: Int?, val price: Float?, val isPaid: Boolean?,
    val isBooked: Boolean?, val adminComment: String?, val shopEntity: BookingShopEntity
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and copy resets it
     * to 0.
     */
    var orderIndex: Int = 0
}
