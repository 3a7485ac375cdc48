package app.mapping

import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.loyalty.client.dlp.data.api.responses.embedded.common.LocationResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.OfferPermissionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.offer.variety.OfferVariantResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.ShopContactsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.ShopPermissionsBriefResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.ShopPermissionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.DeliveryOptionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.PaymentOptionsResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.permissions.preorder.WorkScheduleResponse
import app.loyalty.client.dlp.data.api.responses.offer.OfferResponse
import app.loyalty.client.dlp.data.api.responses.offer.OfferShortResponse
import app.loyalty.client.dlp.data.api.responses.shop.ShopBaseResponse
import app.loyalty.client.dlp.data.api.responses.shop.ShopResponse
import app.loyalty.client.dlp.data.db.entities.embedded.shop.BookingParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseMergeTest {
    private val location = LocationResponse(50.45, 30.52)

    @Test
    fun shopResponsesKeepTheLocalFields() {
        val details = ShopResponse(
            3, "Centre", "About", null, location, "Main st", ShopContactsResponse("+380", null, null, null), false,
            ShopPermissionsResponse(5, true, true, false, true, false, true,
                PaymentOptionsResponse(null, null, null), DeliveryOptionsResponse(null, null, null), null,
                emptyList(), listOf(WorkScheduleResponse(7, "09:00", "18:00"))),
            null, null, null, emptyList()
        )
        val stored = details.toShop(null).also {
            it.position = 4
            it.bookingParams = BookingParams(guests = 2)
            it.deliveryDate = DeliveryDate(street = "Main")
        }
        val listed = ShopBaseResponse(3, "Centre 2", null, location, "Main st", false,
            ShopPermissionsBriefResponse(6, true, false, false, true, false), null, null, 1).toShop(9, stored)
        assertEquals("Centre 2", listed.name)
        assertEquals(9, listed.position)
        assertEquals(false, listed.permissions?.isPreOrderAvailable)
        assertEquals(1, listed.permissions?.workSchedule?.size)
        assertEquals(2, listed.bookingParams?.guests)
        val refreshed = details.toShop(listed)
        assertEquals(9, refreshed.position)
        assertEquals("Main", refreshed.deliveryDate?.street)
        assertEquals(true, refreshed.permissions?.isOnlinePaymentAvailable)
    }

    @Test
    fun aShortOfferKeepsTheDetailsAndLocalFields() {
        val variant = OfferVariantResponse(1, null, "Tea", null, null, null, null, null, 30f, 1f)
        val permissions = OfferPermissionsResponse(true, false)
        val full = OfferResponse(8, "Tea", 1f, null, null, "UAH", "**Green**", "Tea", null, null, true, null, true,
            false, variant, null, permissions, 10f, null, null, 1, "2024-01-01").toOffer(null).also {
            it.position = 2
            it.cityId = 5
        }
        val short = OfferShortResponse(8, "Green tea", 1f, null, null, "UAH", null, null, true, null, true, false,
            variant, null, permissions, 1, "2024-02-01").toOffer(full)
        assertEquals("Green tea", short.name)
        assertEquals("**Green**", short.descriptionMarkdown)
        assertEquals(10f, short.activationPrice)
        assertEquals(2 to 5, short.position to short.cityId)
        assertNull(OfferShortResponse(9, "New", null, null, null, null, null, null, null, null, null, null, variant,
            null, permissions, null, null).toOffer(null).descriptionMarkdown)
    }
}
