package ua.com.wl.presentation.screens.shop_selector

import android.widget.TextView
import app.domain.interactors.ShopsInteractor
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ShopSelectorTest {
    @get:Rule
    val stand = ServerRule()

    @Test
    fun theShopsOfTheCityAreListedAndATapMakesOneCurrent() {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.action_global_select_shop)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val notNow = RuntimeEnvironment.getApplication().getString(R.string.establishments_location_permissions_action_negative)
        fun texts(view: android.view.View): List<TextView> = (view as? TextView)?.let { listOf(it) }
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == notNow }.performClick()

        val selector = host.childFragmentManager.primaryNavigationFragment as ShopSelectorFragment
        val list = selector.layout!!.shopList
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(1) != null
        }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(2, runBlocking { get<ShopsInteractor>().fetchCurrentShop(false, false) }.data?.id)
    }
}
