/*
 * Robolectric tests of the home screen. openHome signs in and loads the rank, then opens the main
 * host and takes its primary fragment as a HomeFragment, so home must be the start destination.
 * The tests check that home fills its four lists and that a pull reload fetches new news. They
 * check that plus on a novelty row raises the pre-order counter on the server. They also check
 * that after choosing another shop in the shop selector, home shows that shop's novelties.
 */
package ua.com.wl.presentation.screens.home

import app.data.api.LoyaltyApi
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ShopsInteractor
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.OfferItemBindingBase
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import io.uployal.drofabeer.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.signIn
import testing.rowAt
import testing.shownTexts
import testing.waitFor
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val stand = ServerRule()

    private val phone = "+380501234567"

    private fun openHome(): HomeFragment {
        runBlocking {
            stand.signIn()
            // The rank is loaded in the same blocking call as sign-in, before the host opens.
            get<ConsumerInteractor>().loadRank()
        }
        val host = mainHost()
        return host.childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    @Test
    fun homeShowsTheShopsFourListsAndAPullReloadsThem() {
        val home = openHome()
        waitFor {
            home.newsFeedAdapter.itemCount == 1 && home.noveltiesAdapter.itemCount > 0 &&
                home.promotionsAdapter.itemCount > 0 && home.couponsAdapter.itemCount > 0
        }

        // A news item added to the stand's data shows only after a reload asks the server again.
        stand.server.data.getAsJsonArray("news").add(JsonObject().apply {
            addProperty("id", 99)
            addProperty("shopId", 1)
            addProperty("title", "Tasting evening")
        })
        val binding = home.binding!!
        binding.swipeRefresh.isRefreshing = true
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh runs the same handler a pull would, without a touch
        // gesture.
        binding.swipeRefresh.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(binding.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // Two items and a stopped spinner show that the reload fetched the added news and then
        // finished.
        waitFor { home.newsFeedAdapter.itemCount == 2 && !binding.swipeRefresh.isRefreshing }
    }

    @Test
    fun plusOnANoveltyRaisesItsPreOrderCounterOnTheServer() {
        val home = openHome()
        val row = home.binding!!.noveltiesRecyclerView.rowAt(0) as OffersAdapter.OfferItemViewHolder
        val offerId = home.noveltiesAdapter.snapshot()[0]!!.id
        // The tap waits until row.checked is true.
        waitFor { row.checked.value == true }
        (row.binding as OfferItemBindingBase).incTextView.performClick()
        waitFor {
            // The server's pre-order 1 is polled until the novelty's offer appears in it with
            // quantity 1.
            runBlocking { get<LoyaltyApi>().preOrder(1) }.offers.any { it.id == offerId && it.quantity == 1f }
        }
    }

    @Test
    fun backOnHomeAfterChoosingAnotherShopItShowsThatShopsNovelties() {
        val home = openHome()
        val host = home.parentFragment as NavHostFragment
        host.navController.navigate(R.id.action_global_select_shop)
        // Both checks make sure home's view was destroyed, so going back must recreate it.
        waitFor { host.childFragmentManager.primaryNavigationFragment is ShopSelectorFragment && home.view == null }
        // The shop changes while home has no view, so the recreated view must load the new shop's
        // data.
        runBlocking { get<ShopsInteractor>().selectShop(2) }
        host.navController.popBackStack()
        waitFor { host.childFragmentManager.primaryNavigationFragment === home && home.view != null }

        val novelties = home.binding!!.noveltiesRecyclerView
        // A shown list whose first novelty is offer 7 shows that shop 2's data reached the
        // recreated view.
        waitFor { novelties.isShown && home.noveltiesAdapter.snapshot().firstOrNull()?.id == 7 }
        assertTrue("Pale ale" in novelties.rowAt(0).itemView.shownTexts())
    }
}
