package ua.com.wl.presentation.screens.establishments

import app.establishments.map.MapFragment
import app.ui.binding.MapFragmentBinding
import com.google.android.gms.maps.SupportMapFragment
import io.uployal.drofabeer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.mainHost
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MapTest {
    @get:Rule
    val stand = ServerRule()

    @Test
    fun theMapPinsTheCitysShopsAndATappedPinLeadsToItsShop() {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.action_global_establishments)
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? MapFragment)?.view != null }
        val screen = host.childFragmentManager.primaryNavigationFragment as MapFragment
        val map = (screen.childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment).map
        waitFor { map.placedMarkers.size == 2 }
        assertEquals(listOf(1, 2), map.placedMarkers.map { it.tag })

        map.click(map.placedMarkers[1])
        val card = screen.binding as MapFragmentBinding
        waitFor { card.nameText.text.toString() == "Drofabeer Obolon" }
        assertNotEquals(map.placedMarkers[0].icon, map.placedMarkers[1].icon)

        card.cardView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.shopFragment }
        assertEquals(2, host.navController.currentBackStackEntry!!.arguments!!.getInt("shop_id"))
    }
}
