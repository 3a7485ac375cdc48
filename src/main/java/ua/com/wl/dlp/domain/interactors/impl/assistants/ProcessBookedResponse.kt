/*
 * Stores a booking just created on the server as the newest entry in the local list. A booking
 * already stored under the same id is left alone. Otherwise every stored row's orderIndex is
 * raised by one, and the new row is then inserted at index 0.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import app.mapping.toBookingStatus
import app.base.kit.core.data.remote.responses.booking.BookedResponse
import app.base.kit.core.data.local.entities.booking.BookingEntity
import app.base.kit.core.data.local.entities.embedded.shop.BookingShopEntity
import app.base.kit.core.domain.interactors.impl.assistants.BookingDatabase

suspend fun BookingDatabase.processBookedResponse(bookedResponse: BookedResponse) {
    // Stopping early keeps a repeated response from shifting the list a second time or adding a
    // duplicate row.
    if (bookingDao.exists(bookedResponse.id)) {
        return
    }

    // Move every stored booking one place down so the new one comes first
    bookingDao.getAll().forEach {
        val newItem = it.copy()
        // For example, stored indices 0, 1 and 2 become 1, 2 and 3, which frees index 0.
        newItem.orderIndex = it.orderIndex + 1
        bookingDao.upsert(newItem)
    }

    bookingDao.insert(
        BookingEntity(
            id = bookedResponse.id,
            status = bookedResponse.status.toBookingStatus(),
            dateCreated = bookedResponse.dateCreated,
            dateVisited = bookedResponse.dateVisited,
            userNote = bookedResponse.userNote,
            isCancelled = bookedResponse.isCancelled,
            duration = bookedResponse.duration,
            price = bookedResponse.price,
            isPaid = bookedResponse.isPaid,
            isBooked = bookedResponse.isBooked,
            adminComment = bookedResponse.adminComment,
            shopEntity = bookedResponse.shop.let {
                // The shop id comes from the response's shopId field, while the name and realtor
                // email come from its nested shop object.
                BookingShopEntity(
                    id = bookedResponse.shopId,
                    name = it.name,
                    realtorEmail = it.realtorEmail
                )
            }
        ).also {
            // Index 0 puts the new booking in the slot the loop above just freed.
            it.orderIndex = 0
        }
    )
}
