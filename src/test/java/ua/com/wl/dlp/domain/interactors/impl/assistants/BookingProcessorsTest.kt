/*
 * Checks how BookingDatabase turns server responses into cached booking rows with a list position.
 * Paged responses fill the cache. Single-booking and booked responses update or insert rows, and a
 * rejection changes a row's status. Each test builds its own database and reads rows back through
 * bookingDao.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import app.base.kit.core.data.remote.responses.PagedResponse
import app.base.kit.core.data.remote.responses.booking.BookedResponse
import app.base.kit.core.data.remote.responses.booking.BookedShop
import app.base.kit.core.data.remote.responses.booking.BookingResponse
import app.base.kit.core.domain.interactors.impl.assistants.BookingDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ua.com.wl.dlp.data.api.responses.embedded.booking.BookingStatusEnum
import ua.com.wl.dlp.data.db.entities.embedded.booking.BookingStatus

class BookingProcessorsTest {
    private val shop = BookedShop("Centre", "desk@centre")

    private fun booking(id: Int, note: String? = null) =
        BookingResponse(id, BookingStatusEnum.NEW, "2024-06-01", null, note, false, 60, 0f, false, true, null, shop, 3)

    @Test
    fun pagesFillTheCacheAndTheFirstPageReplacesIt() = runBlocking {
        val db = BookingDatabase()
        db.processBookingsResponse(PagedResponse(1, listOf(booking(1), booking(2))), 2)
        db.processBookingsResponse(PagedResponse(2, listOf(booking(3))), 2)
        // Page 2 with 2 as the last argument starts its indexes at 2, so the rows run 0, 1, 2
        // across the pages.
        assertEquals(listOf(1 to 0, 2 to 1, 3 to 2), db.bookingDao.getAll().map { it.id to it.orderIndex })
        db.processBookingResponse(booking(3, "window"))
        // Updating one booking takes the new note and keeps its index.
        assertEquals("window" to 2, db.bookingDao.getById(3)!!.let { it.userNote to it.orderIndex })
        db.processBookingsResponse(PagedResponse(1, listOf(booking(4))), 2)
        // A first page replaces the cache, so only its booking remains.
        assertEquals(listOf(4), db.bookingDao.getAll().map { it.id })
    }

    @Test
    fun aNewBookingComesFirstAndARejectedOneKeepsItsPlace() = runBlocking {
        val db = BookingDatabase()
        db.processBookingsResponse(PagedResponse(1, listOf(booking(1), booking(2))), 10)
        val booked = BookedResponse(9, BookingStatusEnum.CONFIRMED, "2024-06-02", null, null, false, 60, 0f, false,
            true, null, shop, 3)
        db.processBookedResponse(booked)
        // Processing the same booked response twice still leaves one row.
        db.processBookedResponse(booked)
        // The new booking takes index 0 and the earlier rows each move down by one.
        assertEquals(listOf(9 to 0, 1 to 1, 2 to 2), db.bookingDao.getAll().map { it.id to it.orderIndex })
        // The shop entity's id comes from the response's last argument.
        assertEquals(3, db.bookingDao.getById(9)!!.shopEntity.id)
        db.processBookingRejectedResponse(1)
        // An id with no cached row is ignored without failing.
        db.processBookingRejectedResponse(42)
        // The rejected booking changes status but keeps index 1.
        assertEquals(BookingStatus.REJECTED_BY_CONSUMER to 1, db.bookingDao.getById(1)!!.let { it.status to it.orderIndex })
    }
}
