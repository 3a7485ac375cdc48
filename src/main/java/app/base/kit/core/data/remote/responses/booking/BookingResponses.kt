package app.base.kit.core.data.remote.responses.booking

import ua.com.wl.dlp.data.api.responses.embedded.booking.BookingStatusEnum

/** A booking of the consumer's history as the server sends it. */
class BookingResponse(
    val id: Int, val status: BookingStatusEnum?, val dateCreated: String?, val dateVisited: String?,
    val userNote: String?, val isCancelled: Boolean?, val duration: Int?, val price: Float?, val isPaid: Boolean?,
    val isBooked: Boolean?, val adminComment: String?, val shop: BookedShop, val shopId: Int
)

/** The server's answer to a new booking. */
class BookedResponse(
    val id: Int, val status: BookingStatusEnum?, val dateCreated: String?, val dateVisited: String?,
    val userNote: String?, val isCancelled: Boolean?, val duration: Int?, val price: Float?, val isPaid: Boolean?,
    val isBooked: Boolean?, val adminComment: String?, val shop: BookedShop, val shopId: Int
)

/**
 * Carries no id; the shop's id is the enclosing response's shopId.
 */
class BookedShop(val name: String?, val realtorEmail: String?)
