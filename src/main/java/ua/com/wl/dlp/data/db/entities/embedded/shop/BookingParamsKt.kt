package ua.com.wl.dlp.data.db.entities.embedded.shop

import app.mapping.stringToInt
import core.base.shared.data.model.remote.shop.booking.request.BookingRequest
import core.base.shared.data.model.local.entity.embedded.shop.ShopDetails

// Name, phone, e-mail and notify are required; a missing one throws IllegalArgumentException.
fun ShopDetails.toBookingRequest(
    shopId: Int
): BookingRequest.() -> Unit = {
    this.shopId = shopId
    name = requireNotNull(this@toBookingRequest.name)
    phone = requireNotNull(this@toBookingRequest.phone)
    email = requireNotNull(this@toBookingRequest.email)
    isNotify = requireNotNull(this@toBookingRequest.notify)
    startMinute = stringToInt(this@toBookingRequest.startTime)
    guestCount = stringToInt(this@toBookingRequest.guests)
    isSmoking = this@toBookingRequest.smoking
    isTerrace = this@toBookingRequest.terrace
    comment = this@toBookingRequest.comment?.trim()
}
