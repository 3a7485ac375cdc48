package ua.com.wl.dlp.data.api.responses.embedded.booking

/** The booking status as the server sends it; stored as the BookingStatus of the same name. */
enum class BookingStatusEnum { NEW, CONFIRMED, REJECTED, REJECTED_BY_CONSUMER, VISITED }
