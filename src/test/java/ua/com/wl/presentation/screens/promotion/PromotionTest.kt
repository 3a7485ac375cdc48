package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import domain.interactor.AuthPreferences
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ServerRule
import testing.get
import testing.waitFor
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    @get:Rule
    val stand = ServerRule()

    @Test
    fun aPromotionShowsItsHeaderAndOnlyItsOffers() {
        val phone = "+380501234567"
        runBlocking {
            get<AuthPreferences>().requestSmsCode(phone)
            get<AuthPreferences>().signIn(phone, stand.server.smsCode(phone))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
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
