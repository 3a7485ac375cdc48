/*
 * Writes one page of server bookings into the local table. Page 1 clears the table first, and any
 * later page adds to or updates what is already stored.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import app.mapping.absolutePosition
import app.base.kit.core.mappers.booking.toBookingEntity
import app.base.kit.core.data.remote.responses.PagedResponse
import app.base.kit.core.domain.interactors.impl.assistants.BookingDatabase

suspend fun BookingDatabase.processBookingsResponse(
    pagedResponse: PagedResponse,
    countPerPage: Int
) {
    val pageNumber = pagedResponse.page

    // The first page replaces everything stored before
    if (pageNumber == 1) {
        // A later page arriving before page 1 leaves the old rows in place.
        bookingDao.clear()
    }

    pagedResponse.items.forEachIndexed { i, bookingResponse ->
        val index = absolutePosition(
            page = pageNumber,
            pageSize = countPerPage,
            index = i
        )
        // Existing rows are passed to the mapper for an upsert, and new ones are inserted.
        if (bookingDao.exists(bookingResponse.id)) {
            bookingDao.upsert(
                bookingResponse.toBookingEntity(index, bookingDao.getById(bookingResponse.id))
            )
        } else {
            bookingDao.insert(
                bookingResponse.toBookingEntity(index, null)
            )
        }
    }
}
