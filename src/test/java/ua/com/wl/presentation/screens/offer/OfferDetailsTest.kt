package ua.com.wl.presentation.screens.offer

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.data.api.LoyaltyApi
import app.domain.interactors.ConsumerInteractor
import app.ui.binding.FragmentOfferBinding
import domain.interactor.AuthPreferences
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.waitFor
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class OfferDetailsTest {
    @get:Rule
    val stand = ServerRule()

    @Test
    fun plusAndMinusChangeTheServerCounterAndABadgeOpensItsPromotion() {
        val phone = "+380501234567"
        runBlocking {
            get<AuthPreferences>().requestSmsCode(phone)
            get<AuthPreferences>().signIn(phone, stand.server.smsCode(phone))
            get<ConsumerInteractor>().loadRank()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        host.navController.navigate(R.id.offer, Bundle().apply {
            putInt("offer_id", 1)
            putInt("shop_id", 1)
            putBoolean("is_cart_enabled", true)
            putBoolean("is_pre_order_allowed", true)
        })
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? OfferFragment)?.promoAdapter?.itemCount == 1 }
        val offer = host.childFragmentManager.primaryNavigationFragment as OfferFragment
        val binding = offer.binding as FragmentOfferBinding
        fun serverAmount() = runBlocking { get<LoyaltyApi>().preOrder(1) }.offers.firstOrNull { it.id == 1 }?.quantity ?: 0f

        binding.plusButton.performClick()
        waitFor { serverAmount() == 1f }
        binding.plusButton.performClick()
        waitFor { serverAmount() == 2f }
        binding.minusButton.performClick()
        waitFor { serverAmount() == 1f }

        val badges = binding.promoRecycler
        waitFor {
            badges.measure(0, 0)
            badges.layout(0, 0, 1080, 400)
            badges.findViewHolderForAdapterPosition(0) != null
        }
        badges.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.promotionFragment }
        assertEquals(1, host.navController.currentBackStackEntry!!.arguments!!.getInt("promotion_id"))
    }
}
