/*
 * Robolectric tests of MainActivity's shell. They cover push intents that open screens, the header
 * when the consumer has no chain, and the cart card that shows only where a screen asks for it.
 * They also cover the toolbar each destination sets up. The binding extension reaches the
 * activity's MainActivityBinding from a NavHostFragment, so checks on shell views need only the
 * host. Each test signs in against the ServerRule stand and opens the activity through mainHost,
 * passing an intent where a push is simulated.
 */
package ua.com.wl.presentation.screens.main

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.domain.interactors.CartInteractor
import app.offers.rubricoffers.RubricOffersFragment
import app.ui.binding.MainActivityBinding
import com.google.gson.JsonNull
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.rowAt
import testing.shownTexts
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val stand = ServerRule()

    private val NavHostFragment.binding get() = (requireActivity() as MainActivity).binding as MainActivityBinding

    @Test
    fun pushesOpenTheirScreens() {
        stand.signIn()
        // Extras type show_promotion, promotion_id and shop_id route the starting activity to the
        // promotion screen.
        val promotion = mainHost(Intent().putExtra("type", "show_promotion").putExtra("promotion_id", 1).putExtra("shop_id", 1))
        waitFor { promotion.navController.currentDestination?.id == R.id.promotionFragment }
        assertEquals(1, promotion.navController.currentBackStackEntry!!.arguments!!.getInt("promotion_id"))
        // The entry beneath the promotion is the promotions list, so back from a pushed promotion
        // goes to that list.
        assertEquals(R.id.promotionsFragment, promotion.navController.previousBackStackEntry!!.destination.id)

        // A second host started with a show_notification intent in the notifications category must
        // land on the notifications history.
        val history = mainHost(Intent().putExtra("type", "show_notification").putExtra("category", "NOTIFICATIONS_CATEGORY"))
        waitFor { history.navController.currentDestination?.id == R.id.notificationsHistoryFragment }
    }

    @Test
    fun withoutAChainTheHeaderShowsTheTipAndTheChainChoiceOpens() {
        // The stand's chain is set to JSON null before sign-in, so the signed-in consumer has no
        // chain.
        stand.server.data.add("chain", JsonNull.INSTANCE)
        stand.signIn()
        val host = mainHost()
        waitFor { host.navController.currentDestination?.id == R.id.chainsFragment }
        // balanceText carries the select-chain tip in place of a balance.
        assertEquals(host.getString(R.string.main_tip_select_chain), host.binding.balanceText.text.toString())
    }

    @Test
    fun theCartCardShowsOnlyOnAScreenThatAsksForIt() {
        stand.signIn()
        // Putting an item in the cart before the activity opens gives the cart card something to
        // show.
        runBlocking { get<CartInteractor>().incrementPreOrderCounter(1, 1, null) }
        val host = mainHost()
        // is_cart_enabled true is the argument the offer destination gets here, and the card must
        // appear.
        host.navController.navigate(R.id.offer, bundleOf("offer_id" to 1, "shop_id" to 1, "is_cart_enabled" to true))
        waitFor { host.binding.cartCard.visibility == View.VISIBLE }
        host.navController.navigate(R.id.profile)
        // The profile destination is opened without that argument, and the card must then leave
        // VISIBLE.
        waitFor { host.binding.cartCard.visibility != View.VISIBLE }
    }

    @Test
    fun eachScreenShowsItsOwnToolbarAndItsArrowGoesBackOneScreen() {
        stand.signIn()
        val host = mainHost()
        val toolbar = host.requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!
        // shows waits until the destination, its view and the toolbar title all match. A null
        // title must come with no navigation arrow, and any other title must come with one.
        fun shows(destination: Int, title: String?) = waitFor {
            host.navController.currentDestination?.id == destination && screen().view != null && toolbar.title?.toString() == title &&
                (toolbar.navigationIcon != null) == (title != null)
        }
        // The arrow is the toolbar's shown and enabled ImageButton child; first throws if there is
        // none.
        fun tapArrow() = toolbar.children.first { it is ImageButton && it.isShown && it.isEnabled }.performClick()

        // The start destination is HomeFragment, and its first promotion row opens the promotion
        // screen.
        val promotions = (screen() as ua.com.wl.presentation.screens.home.HomeFragment).binding!!.promotionsRecyclerView
        waitFor { promotions.isShown && "Pale ale week" in promotions.rowAt(0).itemView.shownTexts() }
        promotions.rowAt(0).itemView.performClick()
        shows(R.id.promotionFragment, "Promotion")
        val offers = (screen() as ua.com.wl.presentation.screens.promotion.PromotionFragment).binding!!.offersList
        waitFor { offers.isShown && "Pale ale" in offers.rowAt(0).itemView.shownTexts() }
        offers.rowAt(0).itemView.performClick()
        shows(R.id.offerFragment, "Offer")
        // Each arrow tap goes back exactly one screen: offer to promotion, then promotion to home.
        tapArrow()
        shows(R.id.promotionFragment, "Promotion")
        tapArrow()
        shows(R.id.homeFragment, null)

        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_offers, false)
        // The offers tab holds its rubric pages as child fragments, so the wait looks for a
        // RubricOffersFragment with a view.
        waitFor { screen().childFragmentManager.fragments.any { it is RubricOffersFragment && it.view != null } }
        val page = screen().childFragmentManager.fragments.filterIsInstance<RubricOffersFragment>().first()
        val list = (page.binding as app.ui.binding.RubricOffersFragmentBinding).rubricList
        waitFor { list.isShown && page.adapter.itemCount == 3 }
        list.rowAt(2).itemView.performClick()
        // An offer opened from the catalogue gets the same titled toolbar as one opened from a
        // promotion.
        shows(R.id.offerFragment, "Offer")
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_card, false)
        // The card tab has no title and no arrow, and it must show a logo with an empty menu.
        shows(R.id.cardFragment, null)
        assertTrue(toolbar.logo != null && toolbar.menu.size() == 0)
    }
}
