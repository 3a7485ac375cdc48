/*
 * Plain JUnit tests of OrderingActionButtonEnabled, which wraps a shop and, when invoked, says
 * whether the ordering button is enabled. enabled builds a shop whose permissions allow delivery
 * as the flag says and carry fixed payment options, attaches the form as its deliveryDate, and
 * invokes the check. form fills in the recipient, house and a cash payment by default, with the
 * street optional. Each case changes one thing: the street, whether delivery is allowed, the
 * payment method, the phone, or a null shop.
 */
package ua.com.wl.presentation.views.binding

import app.base.common.data.model.local.db.entities.shop.DeliveryDate
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOption
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOptions
import core.app.modules.domain.models.remote.dto.shop.Shop
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

class OrderingActionButtonEnabledTest {
    /**
     * Only the fourth positional permission follows the parameter; every other permission and
     * payment option is the same in each case.
     */
    private fun enabled(form: DeliveryDate, deliveryAvailable: Boolean = true) = OrderingActionButtonEnabled(
        Shop(1, "Shop", permissions = ShopPermissions(
            0, false, true, deliveryAvailable, true, false,
            paymentOptions = PaymentOptions(PaymentOption(true, false, false), PaymentOption(true, true, false), null)
        )).also { it.deliveryDate = form }
    )()

    private fun form(type: PreOrderDeliveryType, street: String? = null, method: PreOrderPaymentMethod = PreOrderPaymentMethod.CASH) =
        DeliveryDate(recipientName = "Ann", recipientPhone = "501112233", deliveryType = type, street = street,
            house = "5", paymentMethod = method)

    @Test
    fun deliveryNeedsTheAddressAndAnAllowedPayment() {
        assertTrue(enabled(form(PreOrderDeliveryType.DELIVERY, street = "Main")))
        // Without a street, a delivery form leaves the button disabled.
        assertFalse(enabled(form(PreOrderDeliveryType.DELIVERY)))
        assertFalse(enabled(form(PreOrderDeliveryType.DELIVERY, street = "Main"), deliveryAvailable = false))
        assertFalse(enabled(form(PreOrderDeliveryType.DELIVERY, street = "Main", method = PreOrderPaymentMethod.CARD)))
    }

    @Test
    fun takeawayNeedsTheContactsAndAnAllowedPayment() {
        assertTrue(enabled(form(PreOrderDeliveryType.TAKEAWAY, method = PreOrderPaymentMethod.CARD)))
        assertFalse(enabled(form(PreOrderDeliveryType.TAKEAWAY, method = PreOrderPaymentMethod.ONLINE)))
        // Emptying the phone after the form is built is enough to disable the button.
        assertFalse(enabled(form(PreOrderDeliveryType.TAKEAWAY).also { it.recipientPhone = "" }))
        // With no shop at all, the result is false.
        assertFalse(OrderingActionButtonEnabled(null)())
    }
}
