/*
 * Holds a booking's fields as mutable properties that start at zero, empty text, false or null, to
 * be set one by one before sending.
 */
package core.base.shared.data.model.remote.shop.booking.request

/** A table booking sent to the server. */
class BookingRequest {
    var shopId: Int = 0
    var name: String = ""
    var phone: String = ""
    var email: String = ""
    var isNotify: Boolean = false
    var startMinute: Int = 0
    var guestCount: Int = 0
    var isSmoking: Boolean? = null
    var isTerrace: Boolean? = null
    var comment: String? = null
}
