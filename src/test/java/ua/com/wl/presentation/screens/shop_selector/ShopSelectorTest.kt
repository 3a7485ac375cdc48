/*
 * Robolectric tests of the shop choice: the city's shop list, narrowing it by search, choosing a
 * shop, the empty and error stubs, ordering by distance, location left off in the settings, and
 * coming back from a shop's details. openChoice presses the negative button of the location dialog
 * and returns the selector. openCityShops signs in, opens the selector and checks the two city
 * shops in their order without location. Several tests change ServerRule's data or the simulated
 * location, then start a pull by calling SwipeRefreshLayout's private listener through reflection.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.HomeFragmentBinding
import app.ui.binding.ShopSelectorFragmentBindingImpl
import ua.com.wl.presentation.screens.home.HomeFragment
import androidx.recyclerview.widget.ConcatAdapter
import core.app.modules.domain.models.remote.dto.shop.Shop
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import ua.com.wl.presentation.screens.main.MainActivity
import io.uployal.drofabeer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.ServerRule
import testing.grantLocation
import testing.mainHost
import testing.moveConsumerToACityWithoutShops
import testing.signIn
import testing.rowAt
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ShopSelectorTest {
    @get:Rule
    val stand = ServerRule()

    private fun openChoice(host: NavHostFragment): ShopSelectorFragment {
        // The dialog must be showing before its views are searched.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val notNow = RuntimeEnvironment.getApplication().getString(R.string.establishments_location_permissions_action_negative)
        // Collects TextViews depth-first; a TextView is taken as a leaf, and any other non-group
        // view adds nothing.
        fun texts(view: android.view.View): List<TextView> = (view as? TextView)?.let { listOf(it) }
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        // first throws and fails the test if no view shows the negative action's text.
        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == notNow }.performClick()
        // The cast relies on the selector being the primary fragment once the dialog is closed.
        return host.childFragmentManager.primaryNavigationFragment as ShopSelectorFragment
    }

    /** The shop names of the rows the list shows, once it shows. */
    private fun RecyclerView.shownNames(): List<String> {
        waitFor { isShown }
        rowAt(0)
        // Rows that have no message_text_view are skipped, so the list holds shop names only.
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.message_text_view)?.text?.toString() }
    }

    /** The known consumer's shop choice, once it lists the city's shops. */
    private fun openCityShops(): Pair<NavHostFragment, RecyclerView> {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.action_global_select_shop)
        val list = openChoice(host).layout!!.shopList
        // With no location, the list shows Podil first and then Obolon.
        assertEquals(listOf("Drofabeer Podil", "Drofabeer Obolon"), list.shownNames())
        return host to list
    }

    @Test
    fun theCityShopsShowASearchNarrowsThemAndATapMakesOneCurrent() {
        val (host, list) = openCityShops()

        val search = host.requireActivity().findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search).actionView as SearchView
        // Passing false to submit only changes the query text, as typing would.
        search.setQuery("Obol", false)
        waitFor {
            // Each poll advances virtual time by 100 ms so delayed search work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list.shownNames() == listOf("Drofabeer Obolon")
        }
        // Tapping a row makes that shop current and returns to home.
        list.rowAt(0).itemView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.homeFragment }
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The check covers both the title and the novelties reloaded for the chosen shop, whose
        // first item has id 7 in the server data.
        waitFor {
            (home.binding as HomeFragmentBinding).shopSelectorTitleView.text.toString() == "Drofabeer Obolon" &&
                home.noveltiesAdapter.snapshot().firstOrNull()?.id == 7
        }
    }

    @Test
    fun aCityWithoutShopsShowsTheEmptyStubAndAFailingServerTheErrorStub() {
        stand.moveConsumerToACityWithoutShops()
        stand.signIn()
        val choice = openChoice(mainHost()).layout as ShopSelectorFragmentBindingImpl
        waitFor { choice.emptyStub.root.isShown }

        // Removing "shops" from the server data makes the next load fail; the value is kept so it
        // can be restored.
        val shops = stand.server.data.remove("shops")
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(choice.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { choice.errorStub.root.isShown }
        // The error stub shows alone, with both the list and the empty stub hidden.
        assertFalse(choice.shopList.isShown || choice.emptyStub.root.isShown)

        stand.server.data.add("shops", shops)
        (pull.get(choice.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the restore, the city still has no shops, so the empty stub returns and the error
        // stub hides.
        waitFor { choice.emptyStub.root.isShown && !choice.errorStub.root.isShown }
    }

    @Test
    fun theNearestShopComesFirstAndAQueryOfThreeLettersNarrowsTheList() {
        // grantLocation returns the LocationManager whose shadow simulates the fix below.
        val locations = grantLocation()
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.action_global_select_shop)
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? ShopSelectorFragment)?.view != null }
        val selector = host.childFragmentManager.primaryNavigationFragment as ShopSelectorFragment
        // The paging adapter is the first one inside the ConcatAdapter; its snapshot gives the
        // loaded items whatever the screen shows.
        val shops = (selector.layout!!.shopList.adapter as ConcatAdapter).adapters[0] as PagingDataAdapter<*, *>
        fun names() = shops.snapshot().items.map { (it as Shop).name }

        // At the Obolon shop.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.5013; longitude = 30.4978 })
        // With the device at Obolon, that shop moves ahead of Podil.
        waitFor { names() == listOf("Drofabeer Obolon", "Drofabeer Podil") }

        val search = (host.requireActivity() as MainActivity).findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("Po", false)
        // After two letters and 1100 ms of idle time, both shops remain; the list only narrows
        // from three letters on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(2, names().size)
        // The third letter narrows the list to Podil.
        search.setQuery("Pod", false)
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            names() == listOf("Drofabeer Podil")
        }
    }

    @Test
    fun aSecondShopTappedBeforeTheFirstIsSavedIsTheOneMadeCurrent() {
        val (host, list) = openCityShops()
        // Row 0 is tapped and then row 1 before the first choice is saved; Obolon, the second row,
        // must end up current.
        list.rowAt(0).itemView.performClick()
        list.rowAt(1).itemView.performClick()
        waitFor {
            host.navController.currentDestination?.id == R.id.homeFragment &&
                ((host.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.binding as? HomeFragmentBinding)?.shopSelectorTitleView?.text.toString() == "Drofabeer Obolon"
        }
    }

    @Test
    fun withLocationOffAndLeftOffInTheSettingsTheCityShopsStillShow() {
        // Location permission is granted, but location is switched off on the device.
        shadowOf(grantLocation()).setLocationEnabled(false)
        stand.signIn()
        // MainActivity is built here rather than through mainHost, so that its controller can
        // later pause and resume it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = main.get().supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        host.navController.navigate(R.id.action_global_select_shop)
        // The selector is expected to open the location source settings.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS }
        // Pausing and resuming acts as a return from settings with location still off.
        main.pause().resume()
        val selector = host.childFragmentManager.primaryNavigationFragment as ShopSelectorFragment
        // The city shops show in the same order as when there is no location.
        assertEquals(listOf("Drofabeer Podil", "Drofabeer Obolon"), selector.layout!!.shopList.shownNames())
    }

    @Test
    fun backFromAShopsDetailsTheListStillEndsAPull() {
        val (host, list) = openCityShops()
        val choice = host.childFragmentManager.primaryNavigationFragment as ShopSelectorFragment
        // The icon in row 0 is what opens the shop's details.
        val details = list.rowAt(0).itemView.findViewById<android.view.View>(R.id.icon_image_view)
        assertTrue(details.isShown && details.isEnabled)
        details.performClick()
        // choice.view being null shows that the selector's view was destroyed while the fragment
        // stayed on the back stack.
        waitFor { host.navController.currentDestination?.id == R.id.shopFragment && choice.view == null }
        host.navController.popBackStack()
        // The identity check confirms that the same fragment instance is primary again after the
        // pop.
        waitFor { host.childFragmentManager.primaryNavigationFragment === choice && list.isShown }

        val pull = choice.layout!!.swipeRefresh
        pull.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The test passes only once the pull's refreshing indicator is turned off again.
        waitFor { !pull.isRefreshing }
    }
}
