package app.base.kit.core.domain.interactors.impl.assistants

import app.base.kit.core.data.local.entities.booking.BookingEntity

/** The stored booking history of the consumer. */
class BookingDatabase {
    val bookingDao = BookingDao()

    /** The bookings by id, kept in memory for the app's run. */
    class BookingDao {
        private val bookings = LinkedHashMap<Int, BookingEntity>()

        suspend fun exists(id: Int): Boolean = bookings.containsKey(id)

        suspend fun getById(id: Int): BookingEntity? = bookings[id]

        suspend fun insert(booking: BookingEntity) {
            // A duplicate id throws IllegalStateException; use upsert to replace a booking.
            check(!bookings.containsKey(booking.id)) { "Booking ${booking.id} is stored already" }
            bookings[booking.id] = booking
        }

        // Replacing an id keeps its insertion position in the map; the list order still comes from
        // orderIndex.
        suspend fun upsert(booking: BookingEntity) {
            bookings[booking.id] = booking
        }

        /** All bookings in list order. */
        suspend fun getAll(): List<BookingEntity> = bookings.values.sortedBy { it.orderIndex }

        // Empties the store, so the same ids can be inserted again.
        suspend fun clear() = bookings.clear()
    }
}
