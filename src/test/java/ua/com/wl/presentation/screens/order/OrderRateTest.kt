/*
 * Robolectric tests that drive the order-rating sheet against the server held by ServerRule.
 * openSheet marks order 5 as unrated for the first consumer, signs in, and waits until the main
 * host's parent fragment manager holds a rating sheet with a view. The first test checks that a
 * four-star rating and its comment reach the server under id 5, that the sheet goes away and that
 * unratedOrderId becomes JSON null. The second test drops the network and checks that a toast
 * appears and nothing is stored.
 */
package ua.com.wl.presentation.screens.order

import android.net.ConnectivityManager
import android.os.Looper
import app.extensions.isAvailable
import app.extensions.networkStatus
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.FragmentManager
import app.ui.binding.OrderRateFragmentBinding
import io.uployal.drofabeer.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.signIn
import testing.waitFor
import ua.com.wl.presentation.screens.order.rate.OrderRateFragment

@RunWith(RobolectricTestRunner::class)
class OrderRateTest {
    @get:Rule
    val stand = ServerRule()

    /** The sheet as the main screen opens it for the consumer's unrated order. */
    private fun openSheet(): Pair<FragmentManager, OrderRateFragmentBinding> {
        // The flag is set on the server data before signIn; the sheet's rate_id argument is later
        // checked against this same 5.
        stand.server.data.getAsJsonArray("consumers")[0].asJsonObject.addProperty("unratedOrderId", 5)
        stand.signIn()
        val fragments = mainHost().parentFragmentManager
        // The sheet is looked for in the parent fragment manager, not the host's child manager,
        // and only once its view exists, because its binding is read next.
        waitFor { fragments.fragments.any { it is OrderRateFragment && it.view != null } }
        // single() fails the test if there is no rating sheet or more than one.
        val sheet = fragments.fragments.filterIsInstance<OrderRateFragment>().single()
        assertEquals(5, sheet.requireArguments().getInt("rate_id"))
        // The manager is returned along with the binding so that a test can watch the sheet leave
        // it.
        return fragments to sheet.binding as OrderRateFragmentBinding
    }

    @Test
    fun aRatingWithItsCommentReachesTheServerAndTheSheetCloses() {
        val (fragments, binding) = openSheet()
        // Clicking the fourth star child of ratingView gives the value 4 that the server later
        // holds.
        binding.ratingView.findViewById<android.view.View>(R.id.star_4).performClick()
        binding.commentInput.setText("Quick and tasty")
        // Idling the main looper for 600 ms of virtual time lets delayed main-thread work from the
        // star and text changes run before submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.submitButton.performClick()
        // ratings is keyed by order id, so this waits for an entry under 5.
        waitFor { stand.server.ratings[5] != null }
        assertEquals(4, stand.server.ratings[5]!!["value"].asInt)
        assertEquals("Quick and tasty", stand.server.ratings[5]!!["comment"].asString)
        // The sheet closes a second after the server's answer comes.
        waitFor {
            // Each poll advances virtual time by 100 ms, so the one-second close delay elapses
            // without a real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            fragments.fragments.none { it is OrderRateFragment }
        }
        // isJsonNull is read on the property itself, so the key must still be present and hold
        // null; a removed key would throw instead.
        assertEquals(true, stand.server.data.getAsJsonArray("consumers")[0].asJsonObject["unratedOrderId"].isJsonNull)
    }

    @Test
    fun offlineSubmitSendsNothingAndSaysSo() {
        val (_, binding) = openSheet()
        // The app follows the network from its first look at it on.
        val status = binding.root.context.networkStatus
        val connectivity = binding.root.context.applicationContext.getSystemService(ConnectivityManager::class.java)
        // Every registered network callback hears onLost for the current active network; status
        // was read before this, so it is the same object the app is following.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        waitFor { !status.isAvailable() }
        binding.ratingView.findViewById<android.view.View>(R.id.star_4).performClick()
        binding.submitButton.performClick()
        // The toast is compared with the resource string rather than a literal.
        waitFor { ShadowToast.getTextOfLatestToast() == binding.root.context.getString(R.string.alert_network_connection_error) }
        // The 1100 ms idle gives any delayed send time to reach the server before the check that
        // order 5 got no rating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(null, stand.server.ratings[5])
    }
}
