/*
 * Holds a table booking in two shapes, a full one and a short one, and both embed the booking's
 * shop.
 */
package app.loyalty.client.dlp.data.api.responses.booking

import app.loyalty.client.dlp.data.api.responses.embedded.booking.BookingShopResponse
import ua.com.wl.dlp.data.api.responses.embedded.booking.BookingStatusEnum

/**
 * This is the only shape that carries tableNumber. The shop is non-null, while every other field
 * except bookingId is nullable.
 */
class BookingResponse(
    val bookingId: Int, val status: BookingStatusEnum?, val date: String?, val time: String?, val comment: String?,
    val tableNumber: String?, val isConfirmed: Boolean?, val guestsCount: Int?, val duration: Int?,
    val isCanceled: Boolean?, val isVisited: Boolean?, val createdAt: String?, val shop: BookingShopResponse
)

/**
 * Has the same fields as BookingResponse, without tableNumber.
 */
class BookingShortResponse(
    val bookingId: Int, val status: BookingStatusEnum?, val date: String?, val time: String?, val comment: String?,
    val isConfirmed: Boolean?, val guestsCount: Int?, val duration: Int?, val isCanceled: Boolean?,
    val isVisited: Boolean?, val createdAt: String?, val shop: BookingShopResponse
)
