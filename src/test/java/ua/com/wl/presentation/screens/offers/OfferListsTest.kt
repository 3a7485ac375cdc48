/*
 * Robolectric tests of the offer lists: the rubric catalogue tab, search, novelties opened from
 * home and an offer opened from each. openMain signs in, loads the rank and fetches the current
 * shop in one blocking call, then opens the main host. screen gives the host's current primary
 * fragment. Rows are reached through rowAt and read with shownTexts. Cart changes are checked both
 * on the server's pre-order and on MainActivity's bottom cart title. The tests also check that
 * search opens once and that the catalogue stays when the shop changes. They check that back from
 * an offer rebuilds the catalogue's tabs and rows.
 */
package ua.com.wl.presentation.screens.offers

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.data.api.LoyaltyApi
import app.domain.interactors.CartInteractor
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ShopsInteractor
import app.offers.rubricoffers.RubricOffersFragment
import app.ui.binding.FragmentOfferBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.OfferItemBindingImpl
import io.uployal.drofabeer.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import testing.shownTexts
import testing.waitFor
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offer.OfferFragment
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment

@RunWith(RobolectricTestRunner::class)
class OfferListsTest {
    @get:Rule
    val stand = ServerRule()

    private fun openMain(): NavHostFragment {
        runBlocking {
            stand.signIn()
            get<ConsumerInteractor>().loadRank()
            // The current shop is fetched before the host opens, so screens start with one.
            get<ShopsInteractor>().fetchCurrentShop(false, false)
        }
        return mainHost()
    }

    /**
     * Null while no fragment is the primary navigation fragment.
     */
    private fun NavHostFragment.screen(): Fragment? = childFragmentManager.primaryNavigationFragment

    @Test
    fun aRowsStepperShowsItsAmountInThePreOrder() {
        val host = openMain()
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_offers, false)
        // The offers tab shows its rubrics in child fragments, so the wait looks for a
        // RubricOffersFragment with a view.
        waitFor { host.screen()?.childFragmentManager?.fragments?.any { it is RubricOffersFragment && it.view != null } == true }
        val page = host.screen()!!.childFragmentManager.fragments.filterIsInstance<RubricOffersFragment>().first()
        val list = (page.binding as app.ui.binding.RubricOffersFragmentBinding).rubricList
        waitFor { list.isShown && page.adapter.itemCount == 3 }
        // The first rubric lists these three offers in this order. Row 0's stepper is checked
        // against offer 1 below.
        assertEquals(listOf("Pale ale", "Stout", "Lager"), page.adapter.snapshot().items.map { it.name })
        val card = (host.requireActivity() as MainActivity).binding as MainActivityBinding
        // The row is looked up again on each call, since the list may rebind or replace it after
        // each change.
        fun row() = (list.rowAt(0) as OffersAdapter.OfferItemViewHolder).binding as OfferItemBindingImpl
        // shows waits until row, server and cart bar agree on amount. At zero the price shows and
        // the badge does not; otherwise the badge shows the amount. A missing offer 1 counts as
        // quantity 0, and the bottom title must start with the amount and a space.
        fun shows(amount: Int) = waitFor {
            val row = row()
            (if (amount == 0) row.priceLayout.isShown && !row.badgeLayout.isShown else row.badgeLayout.isShown && row.countText.text.toString() == "$amount") &&
                (runBlocking { get<LoyaltyApi>().preOrder(1) }.offers.firstOrNull { it.id == 1 }?.quantity ?: 0f) == amount.toFloat() &&
                card.bottomTitle.text.toString().startsWith("$amount ")
        }

        // The price tap adds the first unit, plus raises it to 2, and minus lowers it to 1 and
        // then to 0, which brings the price back.
        waitFor { row().priceLayout.isShown && row().priceLayout.isEnabled }
        row().priceLayout.performClick()
        shows(1)
        row().incTextView.performClick()
        shows(2)
        row().decTextView.performClick()
        shows(1)
        row().decTextView.performClick()
        shows(0)
    }

    @Test
    fun searchInTheOneToolbarListsMatchesFromThreeCharactersAndARowOpensItsOffer() {
        val host = openMain()
        runBlocking { get<CartInteractor>().incrementPreOrderCounter(1, 1, null) }
        val activity = host.requireActivity() as MainActivity
        // The activity has no support action bar, so the search field is found in the shared
        // toolbar's menu.
        assertNull(activity.supportActionBar)
        host.navController.navigate(R.id.searchOffers, Bundle().apply { putInt("shop_id", 1) })
        waitFor { host.screen() is SearchOffersFragment && host.screen()!!.view != null }
        val results = (host.screen() as SearchOffersFragment).binding!!
        val field = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_offer_search).actionView as SearchView
        assertTrue(field.isShown)
        // The query is set without submitting. The main looper is then idled for 1100 ms so that
        // delayed work posted by the change runs before the check.
        fun type(text: String) {
            field.setQuery(text, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        }
        // Two characters are below the three-character minimum, so the list must stay empty.
        type("St")
        waitFor { true }
        assertEquals(0, results.recyclerView.childCount)

        // Three characters list matches, and Stout's row opens offer 2.
        type("Sto")
        waitFor { results.recyclerView.isShown && !results.emptyLayout.isShown }
        val row = results.recyclerView.rowAt(0).itemView
        assertTrue("Stout" in row.shownTexts())
        row.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.offerFragment }
        assertEquals(2, host.navController.currentBackStackEntry!!.arguments!!.getInt("offer_id"))
    }

    @Test
    fun anOfferOpenedFromTheNoveltiesIsTheCurrentShopsAndTakesAPreOrder() {
        val host = openMain()
        // offersAll on home opens the novelties list.
        val all = (host.screen() as HomeFragment).binding!!.offersAll
        assertTrue(all.isShown && all.isEnabled)
        all.performClick()
        // The main looper is idled one second after the click, so delayed work from it runs before
        // the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { host.screen() is NoveltyOffersFragment && host.screen()!!.view != null }
        val novelties = host.screen() as NoveltyOffersFragment
        val list = novelties.binding!!.offersList
        waitFor { list.isShown && novelties.adapter.itemCount > 0 }
        // The row index comes from the adapter's snapshot rather than a fixed position; a missing
        // Stout gives -1.
        val row = list.rowAt(novelties.adapter.snapshot().items.indexOfFirst { it.name == "Stout" }).itemView
        assertTrue("Stout" in row.shownTexts())
        row.performClick()
        waitFor { host.screen() is OfferFragment && host.screen()!!.view != null }
        val offer = (host.screen() as OfferFragment).binding as FragmentOfferBinding
        waitFor { offer.plusButton.isShown && offer.plusButton.isEnabled }
        offer.plusButton.performClick()
        waitFor {
            // Plus must show 1 on the label and put offer 2 into the server's pre-order 1 with
            // quantity 1.
            offer.preOrderLabel.isShown && offer.preOrderLabel.text.toString() == "1" &&
                runBlocking { get<LoyaltyApi>().preOrder(1) }.offers.any { it.id == 2 && it.quantity == 1f }
        }
    }

    @Test
    fun searchOpensOnceAndTheCatalogueStaysWhenTheShopChangesAfterwards() {
        val host = openMain()
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_offers, false)
        waitFor { host.screen() is RubricsFragment && host.screen()!!.view != null }
        val toolbar = host.requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
        // The wait lasts until the catalogue makes the search item visible.
        // performIdentifierAction then triggers it as a tap would.
        waitFor { toolbar.menu.findItem(R.id.menu_item_search)?.isVisible == true }
        toolbar.menu.performIdentifierAction(R.id.menu_item_search, 0)
        waitFor { host.screen() is SearchOffersFragment && host.screen()!!.view != null }
        // One pop must land on the catalogue: if search had opened twice, a search screen would
        // remain.
        host.navController.popBackStack()
        waitFor { host.screen() is RubricsFragment && host.screen()!!.view != null }

        // The shop changes after search has been closed.
        runBlocking { get<ShopsInteractor>().selectShop(2) }
        // The wait ends when the catalogue shows shop 2, or when another screen has replaced it.
        // The assert then requires that the catalogue is still the destination.
        waitFor { (host.screen() as? RubricsFragment)?.viewModel?.shop?.value?.id == 2 || host.screen() !is RubricsFragment }
        assertEquals(R.id.rubricsFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun backFromAnOfferTheCatalogueShowsItsTabsAndRowsAgain() {
        val host = openMain()
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_offers, false)
        waitFor { host.screen() is RubricsFragment && host.screen()!!.view != null }
        val catalogue = host.screen() as RubricsFragment
        // page returns the first rubric page with a view, or null. Pages are recreated after back,
        // so the lookup runs afresh on each call.
        fun page() = catalogue.childFragmentManager.fragments.filterIsInstance<RubricOffersFragment>().firstOrNull { it.view != null }
        waitFor { page()?.let { it.view!!.isShown && it.adapter.itemCount == 3 } == true }
        val row = (page()!!.binding as app.ui.binding.RubricOffersFragmentBinding).rubricList.rowAt(1).itemView
        assertTrue("Stout" in row.shownTexts())
        row.performClick()
        waitFor { host.screen() is OfferFragment && host.screen()!!.view != null }

        // Back goes through the activity's dispatcher, as the system back button would.
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        // === requires the same RubricsFragment instance to come back with a new view.
        waitFor { host.screen() === catalogue && catalogue.view != null }
        val tabs = catalogue.binding!!.tabLayout
        // Three tabs and a page with a view show that the tabs and their pages were rebuilt on the
        // new view.
        waitFor { tabs.isShown && tabs.tabCount == 3 && page() != null }
        assertEquals("Beer", tabs.getTabAt(0)!!.text)
        val list = (page()!!.binding as app.ui.binding.RubricOffersFragmentBinding).rubricList
        waitFor { list.isShown }
        assertTrue("Pale ale" in list.rowAt(0).itemView.shownTexts())
    }
}
