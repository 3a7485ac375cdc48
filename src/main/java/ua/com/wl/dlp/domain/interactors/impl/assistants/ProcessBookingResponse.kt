/*
 * Saves one booking from the server, updating the stored row when the id exists or inserting a new
 * one.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import app.base.kit.core.mappers.booking.toBookingEntity
import app.base.kit.core.data.remote.responses.booking.BookingResponse
import app.base.kit.core.domain.interactors.impl.assistants.BookingDatabase

suspend fun BookingDatabase.processBookingResponse(bookingResponse: BookingResponse) {
    if (bookingDao.exists(bookingResponse.id)) {
        bookingDao.upsert(
            bookingResponse.toBookingEntity(bookingDao.getById(bookingResponse.id))
        )
    } else {
        bookingDao.insert(
            bookingResponse.toBookingEntity(null)
        )
    }
}
