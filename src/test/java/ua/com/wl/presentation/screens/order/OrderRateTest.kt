package ua.com.wl.presentation.screens.order

import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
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

    private fun openSheet(): Pair<NavHostFragment, OrderRateFragmentBinding> {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.orderRate, Bundle().apply { putInt("rate_id", 5) })
        waitFor { host.childFragmentManager.fragments.any { it is OrderRateFragment && it.view != null } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<OrderRateFragment>().single()
        return host to sheet.binding as OrderRateFragmentBinding
    }

    @Test
    fun aRatingWithItsCommentReachesTheServerAndTheSheetCloses() {
        val (host, binding) = openSheet()
        binding.ratingView.findViewById<android.view.View>(R.id.star_4).performClick()
        binding.commentInput.setText("Quick and tasty")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        binding.submitButton.performClick()
        waitFor { stand.server.ratings[5] != null }
        assertEquals(4, stand.server.ratings[5]!!["value"].asInt)
        assertEquals("Quick and tasty", stand.server.ratings[5]!!["comment"].asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        waitFor { host.childFragmentManager.fragments.none { it is OrderRateFragment } }
    }
}
