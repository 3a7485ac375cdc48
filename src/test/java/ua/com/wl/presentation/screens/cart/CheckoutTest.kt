package ua.com.wl.presentation.screens.cart

import app.data.api.LoyaltyApi
import app.domain.interactors.CartInteractor
import app.presentation.ordering.OrderingEvent
import app.ui.binding.OrderingBindingBase
import android.os.Looper
import com.google.gson.JsonObject
import io.uployal.drofabeer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import app.ui.binding.PreOrderFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** Fills the checkout of a takeaway pre-order and sends it; the server's copy then changes as given. Gives the sent pre-order's id. */
    private fun sendPreOrder(change: JsonObject.() -> Unit = {}): Int {
        runBlocking {
            stand.signIn()
            get<CartInteractor>().incrementPreOrderCounter(1, 1, null)
        }
        host = mainHost()
        host.navController.navigate(R.id.action_global_cart)
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? OrderingFragment)?.view != null }
        val ordering = host.childFragmentManager.primaryNavigationFragment as OrderingFragment
        val binding = ordering.binding as OrderingBindingBase
        val tomorrow = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + 86_400_000L))
        listOf(OrderingEvent.Name("Olena"), OrderingEvent.Phone("501234567"), OrderingEvent.Email("olena@example.com"),
            OrderingEvent.DeliveryTypeSelected(PreOrderDeliveryType.TAKEAWAY),
            OrderingEvent.PaymentMethodSelected(PreOrderPaymentMethod.CASH), OrderingEvent.DateTimeSelected(tomorrow, "12:00"),
            OrderingEvent.OperatorCallbackSelected(PreOrderOperatorCallback.NO_CALL))
            .forEach { ordering.viewModel!!.events.trySend(it) }
        waitFor { binding.actionButton.isEnabled }
        binding.actionButton.performClick()
        // The main thread, which opens the sent pre-order and asks for it, runs only while this test holds the server,
        // so the server takes the pre-order between those runs and its copy changes before the app asks for it.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val sent = synchronized(stand.server) {
                val sent = !stand.server.sentPreOrders.isEmpty
                if (sent) stand.server.sentPreOrders[0].asJsonObject.change() else shadowOf(Looper.getMainLooper()).idle()
                sent
            }
            if (sent) break
            check(System.currentTimeMillis() < deadline) { "The app sent no pre-order" }
            Thread.sleep(20)
        }
        waitFor { ordering.viewModel!!.sentPreOrder.value != null }
        return ordering.viewModel!!.sentPreOrder.value!!
    }

    /** What the screen shows, for a failure's message. */
    private fun seen(receipt: PreOrderFragmentBinding): String {
        val shown = host.childFragmentManager.primaryNavigationFragment as? PreOrderFragment
        return "; its binding ${shown?.binding === receipt}, state saved ${host.childFragmentManager.isStateSaved}" +
            ", back stack ${host.navController.currentBackStack.value.map { it.destination.id == R.id.preOrder }}" +
            ", data ${shown?.viewModel?.preOrderData?.value}, state ${shown?.viewModel?.authStateData?.value?.javaClass?.simpleName}" +
            ", rows ${receipt.rowTotalSum.visibility}/${receipt.rowDeliverySum.visibility}, content ${receipt.loadingView.visibility}" +
            ", pending ${receipt.hasPendingBindings()}, attached ${receipt.root.isAttachedToWindow}"
    }

    @Test
    fun aFilledCheckoutSendsThePreOrderToTheServer() {
        val sent = runBlocking { get<LoyaltyApi>().sentPreOrder(sendPreOrder()) }
        assertEquals(PreOrderDeliveryType.TAKEAWAY, sent.deliveryInfo().deliveryType())
        assertEquals(listOf(1), sent.receipt().map { it.product().id() })
    }

    @Test
    fun theReceiptAddsTheDeliveryToTheTotalAndARefusedOrderShowsItWasRejected() {
        sendPreOrder {
            addProperty("totalAmount", "70.00")
            addProperty("deliverySum", "20.00")
            addProperty("status", "REJECTED")
            addProperty("rejectReason", "Out of stock")
        }
        // The app opens the sent pre-order itself.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? PreOrderFragment)?.view != null }
        val receipt = (host.childFragmentManager.primaryNavigationFragment as PreOrderFragment).binding as PreOrderFragmentBinding
        waitFor({ seen(receipt) }) { receipt.rowTotalSum.isShown && receipt.textDeliverySum.isShown }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.format_double_currency, 90.0), receipt.textTotalSum.text.toString())
        assertTrue(receipt.rejectionLayout.isShown)
    }
}
