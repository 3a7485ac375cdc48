package app.base.kit.core.mappers.booking

import app.base.kit.core.data.local.entities.booking.BookingEntity
import app.base.kit.core.data.local.entities.embedded.shop.BookingShopEntity
import app.base.kit.core.data.remote.responses.booking.BookingResponse
import app.mapping.toBookingStatus

/** The response as a stored booking; the stored one keeps its place in the list. */
fun BookingResponse.toBookingEntity(booking: BookingEntity?): BookingEntity =
    toBookingEntity(booking?.orderIndex ?: 0, booking)

/** The response as a stored booking at the given place in the list. */
fun BookingResponse.toBookingEntity(index: Int, booking: BookingEntity?): BookingEntity = BookingEntity(
    id, status.toBookingStatus(), dateCreated, dateVisited, userNote, isCancelled, duration, price, isPaid, isBooked,
    adminComment, BookingShopEntity(shopId, shop.name, shop.realtorEmail)
).also { it.orderIndex = index }
