package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import io.uployal.drofabeer.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    @get:Rule
    val stand = ServerRule()

    @Test
    fun aPromotionShowsItsHeaderAndOnlyItsOffers() {
        stand.signIn()
        val host = mainHost()
        host.navController.navigate(R.id.promotion, Bundle().apply {
            putInt("promotion_id", 1)
            putInt("shop_id", 1)
        })
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? PromotionFragment)?.view != null }
        val promotion = host.childFragmentManager.primaryNavigationFragment as PromotionFragment
        waitFor { promotion.adapter.itemCount > 0 && promotion.binding!!.titleText.text.isNotEmpty() }
        assertEquals("Pale ale week", promotion.binding!!.titleText.text.toString())
        assertEquals(listOf(1), promotion.adapter.snapshot().items.map { it.id })
    }
}
