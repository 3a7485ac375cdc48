package ua.com.wl.presentation.screens.offers

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.data.api.LoyaltyApi
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ShopsInteractor
import app.offers.rubricoffers.RubricOffersFragment
import app.ui.binding.OfferItemBindingBase
import io.uployal.drofabeer.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import testing.rowAt
import testing.waitFor
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment

@RunWith(RobolectricTestRunner::class)
class OfferListsTest {
    @get:Rule
    val stand = ServerRule()

    private fun openMain(): NavHostFragment {
        runBlocking {
            stand.signIn()
            get<ConsumerInteractor>().loadRank()
            get<ShopsInteractor>().fetchCurrentShop(false, false)
        }
        return mainHost()
    }

    private fun NavHostFragment.screen(): Fragment? = childFragmentManager.primaryNavigationFragment

    @Test
    fun aRubricPageListsItsOffersAndPlusRaisesTheServerCounter() {
        val host = openMain()
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_offers, false)
        waitFor { host.screen()?.childFragmentManager?.fragments?.any { it is RubricOffersFragment && it.view != null } == true }
        val page = host.screen()!!.childFragmentManager.fragments.filterIsInstance<RubricOffersFragment>().first()
        waitFor { page.adapter.itemCount == 3 }
        assertEquals(listOf("Pale ale", "Stout", "Lager"), page.adapter.snapshot().items.map { it.name })

        val row = (page.binding as app.ui.binding.RubricOffersFragmentBinding).rubricList.rowAt(0) as OffersAdapter.OfferItemViewHolder
        waitFor { row.checked.value == true }
        (row.binding as OfferItemBindingBase).incTextView.performClick()
        waitFor { runBlocking { get<LoyaltyApi>().preOrder(1) }.offers.any { it.id == 1 && it.quantity == 1f } }
    }

    @Test
    fun searchListsMatchesOnlyFromThreeCharacters() {
        val host = openMain()
        waitFor { host.screen()?.view != null }
        host.navController.navigate(R.id.searchOffers, Bundle().apply { putInt("shop_id", 1) })
        waitFor { host.screen() is SearchOffersFragment && host.screen()!!.view != null }
        val search = host.screen() as SearchOffersFragment
        search.viewModel!!.searchQuery.value = "St"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        waitFor { true }
        assertEquals(0, search.adapter.itemCount)

        search.viewModel!!.searchQuery.value = "Sto"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        waitFor { search.adapter.itemCount > 0 }
        assertEquals(listOf("Stout"), search.adapter.snapshot().items.map { it.name })
    }
}
