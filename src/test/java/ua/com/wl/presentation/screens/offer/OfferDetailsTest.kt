/*
 * Robolectric tests of the offer screen. openOffer signs in, loads the rank and builds
 * MainActivity directly. It then navigates to the offer with cart and pre-order flags on and waits
 * until the view model holds that offer. The host field is set there and read by tests later. The
 * tests check plus and minus against both the server's pre-order and the shown label, and that a
 * promotion badge opens its promotion. They also check the one-time closed-shop warning and the
 * bottom bar of an offer without a discount.
 */
package ua.com.wl.presentation.screens.offer

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.data.api.LoyaltyApi
import app.domain.interactors.ConsumerInteractor
import app.ui.binding.FragmentOfferBinding
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.signIn
import testing.rowAt
import testing.waitFor
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class OfferDetailsTest {
    @get:Rule
    val stand = ServerRule()

    private lateinit var host: NavHostFragment

    private fun openOffer(offerId: Int = 1): FragmentOfferBinding {
        runBlocking {
            stand.signIn()
            get<ConsumerInteractor>().loadRank()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        // Navigation starts only once the start destination has a view.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        host.navController.navigate(R.id.offer, Bundle().apply {
            putInt("offer_id", offerId)
            putInt("shop_id", 1)
            putBoolean("is_cart_enabled", true)
            putBoolean("is_pre_order_allowed", true)
        })
        waitFor {
            (host.childFragmentManager.primaryNavigationFragment as? OfferFragment)?.let {
                // For offer 1 the wait also covers its single promotion badge, which the first
                // test taps. Other offers skip that part.
                it.viewModel<OfferFragmentVM>()?.offer?.value?.id == offerId && (offerId != 1 || it.promoAdapter?.itemCount == 1)
            } == true
        }
        return (host.childFragmentManager.primaryNavigationFragment as OfferFragment).binding as FragmentOfferBinding
    }

    @Test
    fun plusAndMinusCountFromTheShownAmountAndABadgeOpensItsPromotion() {
        val binding = openOffer()
        // Pairs the server's quantity for offer 1 with the label text, so one wait checks both.
        // The quantity is null while offer 1 is not in the pre-order.
        fun amounts() = runBlocking { get<LoyaltyApi>().preOrder(1) }.offers.firstOrNull { it.id == 1 }?.quantity to binding.preOrderLabel.text.toString()

        binding.plusButton.performClick()
        // Each step waits until server and label agree: 1, then 2, then back to 1.
        waitFor { amounts() == 1f to "1" }
        binding.plusButton.performClick()
        waitFor { amounts() == 2f to "2" }
        binding.minusButton.performClick()
        waitFor { amounts() == 1f to "1" }
        assertTrue(binding.preOrderLabel.isShown)

        // The first promotion badge must open promotion 1.
        binding.promoRecycler.rowAt(0, height = 400).itemView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.promotionFragment }
        assertEquals(1, host.navController.currentBackStackEntry!!.arguments!!.getInt("promotion_id"))
    }

    @Test
    fun aClosedShopWarnsOnceOnPlus() {
        // The hour is two ahead of now and wraps at 24, so hour 23 gives 1. Every day then opens
        // at that hour and closes half an hour later, so the shop is closed at the current time.
        val hour = (java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 2) % 24
        stand.server.data.getAsJsonArray("shops")[0].asJsonObject.getAsJsonObject("permissions").getAsJsonArray("workSchedule")
            .forEach { day -> day.asJsonObject.addProperty("openTime", "%02d:00".format(hour)); day.asJsonObject.addProperty("closeTime", "%02d:30".format(hour)) }
        val binding = openOffer()
        binding.plusButton.performClick()
        // The first plus on a closed shop shows a dialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val warning = ShadowDialog.getLatestDialog()
        warning.dismiss()
        binding.plusButton.performClick()
        waitFor { true }
        // The latest dialog is still the dismissed one and stays hidden, so the second plus showed
        // no new warning.
        assertEquals(warning, ShadowDialog.getLatestDialog())
        assertFalse(warning.isShowing)
    }

    @Test
    fun anAvailableOfferWithoutADiscountInAnOpenShopShowsItsBottomBar() {
        // bottomBar is read through OfferFragmentBindingImpl, so the cast must hold for offer 2's
        // binding.
        val binding = openOffer(offerId = 2) as app.ui.binding.OfferFragmentBindingImpl
        waitFor { true }
        assertTrue(binding.bottomBar.isShown)
    }
}
