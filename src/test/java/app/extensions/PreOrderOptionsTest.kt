package app.extensions

import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOption
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOptions
import core.app.modules.domain.models.remote.dto.shop.Shop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType.DELIVERY
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType.TAKEAWAY
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod.CARD
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod.CASH
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod.ONLINE

@RunWith(RobolectricTestRunner::class)
class PreOrderOptionsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun shop(type: PreOrderDeliveryType?, delivery: Boolean? = true, payments: PaymentOptions?, online: Boolean?) =
        Shop(1, "Shop", permissions = ShopPermissions(
            0, false, true, delivery, true, false, paymentOptions = payments, isOnlinePaymentAvailable = online
        )).also { it.deliveryDate = DeliveryDate(deliveryType = type, paymentMethod = CARD) }

    private val payments = PaymentOptions(PaymentOption(true, false, true), PaymentOption(false, true, true), null)

    @Test
    fun paymentMethodsFollowTheDeliveryTypeAndTheShopWideOnlineFlag() {
        val delivery = shop(DELIVERY, payments = payments, online = true).possiblePaymentMethods(context)
        assertEquals(listOf(CASH, ONLINE), delivery.second.map { it.method })
        assertEquals(-1, delivery.first)
        val takeaway = shop(TAKEAWAY, payments = payments, online = false).possiblePaymentMethods(context)
        assertEquals(listOf(CARD), takeaway.second.map { it.method })
        assertEquals(0, takeaway.first)
        val noSettings = shop(null, payments = null, online = true).possiblePaymentMethods(context)
        assertEquals(0 to listOf(CASH), noSettings.first to noSettings.second.map { it.method })
        assertEquals(-1, shop(null, payments = payments, online = true).possiblePaymentMethods(context).first)
    }

    @Test
    fun deliveryTypesOfferedByTheShop() {
        val both = shop(TAKEAWAY, payments = null, online = null).possibleDeliveryTypes(context)
        assertEquals(1 to listOf(DELIVERY, TAKEAWAY), both.first to both.second.map { it.type })
        val takeawayOnly = shop(DELIVERY, delivery = false, payments = null, online = null).possibleDeliveryTypes(context)
        assertEquals(-1 to listOf(TAKEAWAY), takeawayOnly.first to takeawayOnly.second.map { it.type })
    }
}
