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
import org.junit.Assert.assertEquals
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

    @Test
    fun aFilledCheckoutSendsThePreOrderToTheServer() {
        runBlocking {
            stand.signIn()
            get<CartInteractor>().incrementPreOrderCounter(1, 1, null)
        }
        val host = mainHost()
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
        waitFor { ordering.viewModel!!.sentPreOrder.value != null }
        val sent = runBlocking { get<LoyaltyApi>().sentPreOrder(ordering.viewModel!!.sentPreOrder.value!!) }
        assertEquals(PreOrderDeliveryType.TAKEAWAY, sent.deliveryInfo().deliveryType())
        assertEquals(listOf(1), sent.receipt().map { it.product().id() })
    }
}
