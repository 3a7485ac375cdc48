/*
 * Marks a stored booking as rejected by the consumer, ignoring ids that are not stored locally.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import app.base.kit.core.domain.interactors.impl.assistants.BookingDatabase
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus

suspend fun BookingDatabase.processBookingRejectedResponse(bookingId: Int) {
    if (!bookingDao.exists(bookingId)) {
        return
    }

    // The lookup can still return null, so the update only runs inside let.
    val booking = bookingDao.getById(bookingId)
    booking?.let {
        bookingDao.upsert(
            booking.copy(
                status = BookingStatus.REJECTED_BY_CONSUMER
            ).also { updated ->
                updated.orderIndex = booking.orderIndex
            }
        )
    }
}
