package app.base.kit.core.data.remote.responses

import app.base.kit.core.data.remote.responses.booking.BookingResponse

/** One page (1-based) of the consumer's bookings. */
class PagedResponse(val page: Int, val items: List<BookingResponse>)
