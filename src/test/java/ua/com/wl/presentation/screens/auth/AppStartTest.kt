/*
 * Checks where the auth activity leads at start. When a token is already stored by signing in, the
 * activity starts the main activity. The test then builds that activity from the same intent, and
 * it must reach the home screen. Without a token, the splash leads to phone entry inside the auth
 * activity.
 */
package ua.com.wl.presentation.screens.auth

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.uployal.drofabeer.R
import android.content.Intent
import org.junit.Assert.assertEquals
import testing.get
import testing.signIn
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ServerRule
import testing.waitFor
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val stand = ServerRule()

    /**
     * Null while the auth host shows no destination yet.
     */
    private fun AuthActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun aStoredTokenLeadsToHomeInTheMainActivity() {
        stand.signIn()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        var next: Intent? = null
        // Robolectric records started activities instead of launching them, so the test polls for
        // the recorded intent and keeps it.
        waitFor { shadowOf(auth).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Built from the recorded intent, so the main activity sees it as the auth activity sent
        // it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
    }

    @Test
    fun withoutATokenTheSplashLeadsToPhoneEntry() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        waitFor { activity.screen() is AuthenticationFragment }
    }
}
