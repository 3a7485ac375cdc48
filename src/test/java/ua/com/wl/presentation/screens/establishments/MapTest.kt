/*
 * Robolectric tests of the establishments map. openMap navigates a host to the map destination and
 * waits for its view. The map extension reaches the GoogleMap inside the SupportMapFragment. Tests
 * count pins through placedMarkers, whose tags carry shop ids 1 and 2, and tap them with click.
 * They check pins and the shop card, navigation to a shop, and the camera and location kept after
 * a trip to the shops list. They also check the current-shop button and a city with no shops.
 */
package ua.com.wl.presentation.screens.establishments

import android.location.Location
import android.location.LocationManager
import androidx.navigation.fragment.NavHostFragment
import app.establishments.map.MapFragment
import app.ui.binding.MapFragmentBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import io.uployal.drofabeer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ServerRule
import testing.grantLocation
import testing.mainHost
import testing.moveConsumerToACityWithoutShops
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MapTest {
    @get:Rule
    val stand = ServerRule()

    /**
     * The host defaults to a fresh mainHost; tests that later use the host's nav controller pass
     * their own.
     */
    private fun openMap(host: NavHostFragment = mainHost()): MapFragment {
        host.navController.navigate(R.id.action_global_establishments)
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? MapFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment as MapFragment
    }

    /**
     * The getter runs on every access, so after the view is recreated it returns the new map
     * rather than the old one.
     */
    private val MapFragment.map: GoogleMap
        get() = (childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).map

    @Test
    fun theMapPinsTheCitysShopsAndATappedPinLeadsToItsShop() {
        stand.signIn()
        val host = mainHost()
        val screen = openMap(host)
        val map = screen.map
        // Pins are placed only after the shops load, so the count is polled before their tags are
        // read.
        waitFor { map.placedMarkers.size == 2 }
        assertEquals(listOf(1, 2), map.placedMarkers.map { it.tag })

        // Tapping the second pin, tag 2, selects that shop. The card then shows its name, and its
        // icon must differ from the other pin's.
        map.click(map.placedMarkers[1])
        val card = screen.binding as MapFragmentBinding
        waitFor { card.nameText.text.toString() == "Drofabeer Obolon" }
        assertNotEquals(map.placedMarkers[0].icon, map.placedMarkers[1].icon)

        card.cardView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.shopFragment }
        // The shop_id argument equals the tapped pin's tag, 2.
        assertEquals(2, host.navController.currentBackStackEntry!!.arguments!!.getInt("shop_id"))
    }

    @Test
    fun backFromTheShopsListTheNewMapHasItsPinsTapsCameraAndLocation() {
        // Location is granted before the map opens. The returned manager is kept to feed a fix at
        // the end.
        val locations = grantLocation()
        stand.signIn()
        val host = mainHost()
        val screen = openMap(host)
        waitFor { screen.map.placedMarkers.size == 2 }
        // The test sets its own camera position, so that after returning it can tell a kept
        // position from a default one.
        screen.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.47, 30.51), 12f))
        val shops = (screen.binding as MapFragmentBinding).shopsFab
        waitFor { shops.isShown && shops.isEnabled }
        shops.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.shopsFragment }
        host.navController.popBackStack()
        // After popBackStack the same fragment gets a new view, so the map is read again below
        // rather than reused.
        waitFor { screen.view != null && screen.binding != null }

        val map = screen.map
        waitFor { map.placedMarkers.size == 2 }
        // The exact camera target and zoom set before leaving must be restored on the new map.
        assertEquals(CameraPosition(LatLng(50.47, 30.51), 12f), map.cameraPosition)
        map.click(map.placedMarkers[1])
        waitFor { (screen.binding as MapFragmentBinding).nameText.text.toString() == "Drofabeer Obolon" }
        // A GPS fix sent through the shadow must reach the view model's location, which shows the
        // rebuilt screen still listens for updates.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.5013; longitude = 30.4978 })
        waitFor { screen.viewModel?.location?.value?.latitude == 50.5013 }
    }

    @Test
    fun theCurrentShopButtonHighlightsItsPin() {
        stand.signIn()
        val screen = openMap()
        // Both pins and current city 1 must be loaded before the button is checked.
        waitFor { screen.map.placedMarkers.size == 2 && screen.viewModel?.currentCity?.value?.id == 1 }
        val current = (screen.binding as MapFragmentBinding).menuFab
        assertTrue(current.isShown && current.isEnabled)
        current.performClick()
        // The condition holds at once, so the call only gives waitFor one pass before the icons
        // are compared.
        waitFor { true }
        // Sorting by tag puts shop 1 first and shop 2 second whatever the placement order. The
        // destructuring throws if fewer than two markers exist.
        val (podil, obolon) = screen.map.placedMarkers.sortedBy { it.tag as Int }
        assertNotEquals(obolon.icon, podil.icon)
    }

    @Test
    fun aCityWithoutShopsShowsAMapWithoutPins() {
        // The consumer moves before sign-in, so the first load is already the city without shops.
        stand.moveConsumerToACityWithoutShops()
        stand.signIn()
        val empty = openMap()
        // Waiting for a non-null, empty list tells an empty result apart from one not loaded yet.
        waitFor { empty.viewModel?.shops?.value?.isEmpty() == true }
        assertEquals(0, empty.map.placedMarkers.size)
    }
}
