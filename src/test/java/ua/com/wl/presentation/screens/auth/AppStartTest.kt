package ua.com.wl.presentation.screens.auth

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.uployal.drofabeer.R
import org.junit.Assert.assertTrue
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

    private fun AuthActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun withoutATokenTheSplashLeadsToPhoneEntry() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        waitFor { activity.screen() is AuthenticationFragment }
    }
}
