/*
 * Drives the sign-in, sign-up and personal-info screens against the loopback server. open() waits
 * for phone entry, asks for an SMS code, and navigates straight to the destination with the phone
 * number as an argument. type() sets text and then advances the main looper. shownTexts() reads
 * the latest showing dialog, and opensMain() waits until the main activity has been started. The
 * tests check error dialogs, enabled state, LiveData observer counts, and what reaches the server.
 */
package ua.com.wl.presentation.screens.auth

import android.os.Bundle
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FragmentSignInBinding
import app.ui.binding.FragmentSignUpBinding
import app.ui.binding.PersonalInfoFragmentBinding
import domain.interactor.AuthPreferences
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import app.data.api.LoyaltyApi
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.ServerRule
import testing.get
import testing.waitFor
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoFragment
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    @get:Rule
    val stand = ServerRule()

    /**
     * Lazy, so the activity is first built inside a test, after the rule has started the server
     * and set its address.
     */
    private val activity by lazy { Robolectric.buildActivity(AuthActivity::class.java).setup().get() }

    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.auth_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun open(destination: Int, phone: String, wayArgument: Boolean = false): Fragment {
        waitFor { screen() is AuthenticationFragment }
        // Requesting first makes a code exist for this phone, which the tests later read from the
        // server.
        runBlocking { get<AuthPreferences>().requestSmsCode(phone) }
        NavHostFragment.findNavController(screen()!!).navigate(destination, Bundle().apply {
            putString("phone_number", phone)
            // The sign-in screen gets the extra way argument only when asked for.
            if (wayArgument) putString("auth_way", "sign_in")
        })
        // Waits until navigation has replaced phone entry and the new screen has a view.
        waitFor { screen()?.view != null && screen()!!.javaClass != AuthenticationFragment::class.java }
        return screen()!!
    }

    private fun type(field: EditText, text: String) {
        field.setText(text)
        // Advancing 600 ms of main-looper time lets work posted with a delay up to that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Defaults to the window of the latest dialog if it is showing; with none, the view is null
     * and the list is empty.
     */
    private fun shownTexts(view: View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun opensMain() = waitFor { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }

    @Test
    fun signInWithTheRightCodeOpensMainAndAWrongOneShowsTheError() {
        val phone = "+380501234567"
        val signIn = open(R.id.signIn, phone, wayArgument = true) as SignInFragment
        val binding = signIn.binding as FragmentSignInBinding
        type(binding.smsCodeInput, "0000")
        // An always-true condition simply idles the main looper once.
        waitFor { true }
        binding.submitButton.performClick()
        // The wrong code must end in a dialog that contains the error title.
        waitFor { activity.getString(R.string.alert_error) in shownTexts() }

        // The same screen then accepts the server's code, so the error leaves it usable.
        type(binding.smsCodeInput, stand.server.smsCode(phone))
        waitFor { true }
        binding.submitButton.performClick()
        opensMain()
    }

    @Test
    fun signUpNeedsTheTermsAndPersonalInfoSavesTheName() {
        val phone = "+380671112233"
        val signUp = open(R.id.signUp, phone) as SignUpFragment
        val binding = signUp.binding as FragmentSignUpBinding
        type(binding.smsCodeEdit, stand.server.smsCode(phone))
        waitFor { (binding.cityInput.adapter?.count ?: 0) > 0 }
        val cities = (signUp.viewModel as SignUpFragmentVM).cities
        // Reads LiveData's private observer map by reflection to count the cities list's
        // observers.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        fun observing() = (observers.get(cities) as SafeIterableMap<*, *>).size()
        val before = observing()
        // Opening and closing the city drop-down three times must not add any observers.
        repeat(3) {
            binding.cityInput.showDropDown()
            binding.cityInput.dismissDropDown()
            waitFor { true }
        }
        assertEquals(before, observing())
        // Continuing stays disabled until the terms box is checked.
        assertFalse(binding.continueButton.isEnabled)
        binding.agreementCheckBox.isChecked = true
        waitFor { binding.continueButton.isEnabled }
        binding.continueButton.performClick()
        waitFor { screen() is PersonalInfoFragment && screen()?.view != null }

        val info = (screen() as PersonalInfoFragment).binding as PersonalInfoFragmentBinding
        type(info.fullNameEditText, "Iryna Bondar")
        info.birthDateEditText.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { true }
        info.saveButton.performClick()
        opensMain()
        val consumer = runBlocking { get<LoyaltyApi>().consumer() }
        // Only the start of the name is checked against the consumer the server now holds.
        assertTrue(consumer.name.startsWith("Iryna"))
        // The birth date reaches the server as four, two and two digits separated by hyphens.
        assertTrue(consumer.birthDate!!.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
    }
}
