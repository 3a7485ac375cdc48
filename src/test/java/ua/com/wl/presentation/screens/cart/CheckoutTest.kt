/*
 * Robolectric tests of checkout. sendPreOrder puts one item into the pre-order cart, opens the
 * cart and feeds the ordering view model a full set of form events. It then presses the action
 * button and returns the id that the view model reports as sent. One test reads that pre-order
 * back through LoyaltyApi. The other rewrites the stand's stored copy and opens the pre-order
 * screen to check its receipt. host is a lateinit field set inside sendPreOrder, so a test must
 * call sendPreOrder before it uses host.
 */
package ua.com.wl.presentation.screens.cart

import app.data.api.LoyaltyApi
import app.domain.interactors.CartInteractor
import app.presentation.ordering.OrderingEvent
import app.ui.binding.OrderingBindingBase
import io.uployal.drofabeer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import app.ui.binding.PreOrderFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import ua.com.wl.presentation.screens.pre_order.PreOrderFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.signIn
import testing.waitFor
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @get:Rule
    val stand = ServerRule()

    private lateinit var host: androidx.navigation.fragment.NavHostFragment

    /** Fills the checkout of a takeaway pre-order and sends it; gives the sent pre-order's id. */
    private fun sendPreOrder(): Int {
        // Sign-in and the cart change run in one blocking coroutine, so the cart already holds the
        // item when the cart screen opens.
        runBlocking {
            stand.signIn()
            get<CartInteractor>().incrementPreOrderCounter(1, 1, null)
        }
        host = mainHost()
        host.navController.navigate(R.id.action_global_cart)
        // The wait covers both the fragment and its view, because the binding is cast right after.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? OrderingFragment)?.view != null }
        val ordering = host.childFragmentManager.primaryNavigationFragment as OrderingFragment
        val binding = ordering.binding as OrderingBindingBase
        // 86_400_000 ms is 24 hours, so this gives the calendar day after now. Locale.US keeps the
        // yyyy-MM-dd digits ASCII.
        val tomorrow = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + 86_400_000L))
        // trySend does not suspend. The events fill the form in order: contact fields first, then
        // delivery, payment, date and time, and callback choice.
        listOf(OrderingEvent.Name("Olena"), OrderingEvent.Phone("501234567"), OrderingEvent.Email("olena@example.com"),
            OrderingEvent.DeliveryTypeSelected(PreOrderDeliveryType.TAKEAWAY),
            OrderingEvent.PaymentMethodSelected(PreOrderPaymentMethod.CASH), OrderingEvent.DateTimeSelected(tomorrow, "12:00"),
            OrderingEvent.OperatorCallbackSelected(PreOrderOperatorCallback.NO_CALL))
            .forEach { ordering.viewModel!!.events.trySend(it) }
        // Waiting for isEnabled keeps the click from landing before the view model has handled the
        // events.
        waitFor { binding.actionButton.isEnabled }
        binding.actionButton.performClick()
        // sentPreOrder stays null until the send finishes; its value is the id both tests use.
        waitFor { ordering.viewModel!!.sentPreOrder.value != null }
        return ordering.viewModel!!.sentPreOrder.value!!
    }

    @Test
    fun aFilledCheckoutSendsThePreOrderToTheServer() {
        val sent = runBlocking { get<LoyaltyApi>().sentPreOrder(sendPreOrder()) }
        assertEquals(PreOrderDeliveryType.TAKEAWAY, sent.deliveryInfo().deliveryType())
        // The receipt must hold exactly one line, product 1, the item put into the cart.
        assertEquals(listOf(1), sent.receipt().map { it.product().id() })
    }

    @Test
    fun theReceiptAddsTheDeliveryToTheTotalAndARefusedOrderShowsItWasRejected() {
        val id = sendPreOrder()
        // Only the stand's first sent pre-order is edited; the amounts are stored as strings.
        stand.server.sentPreOrders[0].asJsonObject.apply {
            addProperty("totalAmount", "70.00")
            addProperty("deliverySum", "20.00")
            addProperty("status", "REJECTED")
            addProperty("rejectReason", "Out of stock")
        }
        // The pre_order_id argument opens the screen for the pre-order just sent.
        host.navController.navigate(R.id.preOrder, androidx.core.os.bundleOf("pre_order_id" to id))
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? PreOrderFragment)?.view != null }
        val receipt = (host.childFragmentManager.primaryNavigationFragment as PreOrderFragment).binding as PreOrderFragmentBinding
        waitFor { receipt.rowTotalSum.isShown && receipt.textDeliverySum.isShown }
        // A 70.00 total plus 20.00 delivery gives 90.0. It is formatted with the app's own
        // currency string, so the expected text matches however that string formats it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.format_double_currency, 90.0), receipt.textTotalSum.text.toString())
        assertTrue(receipt.rejectionLayout.isShown)
    }
}
