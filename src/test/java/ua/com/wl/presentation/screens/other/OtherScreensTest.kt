/*
 * Robolectric tests of screens reached from the main host after sign-in: sign out from the other
 * tab, the profile editor and the feedback form, each checked against ServerRule's server. host is
 * lazy, so sign-in runs when a test first uses it, after any edits that test makes to the server
 * data. open navigates to a destination and waits for its view. dialogViews and pressDialogButton
 * find the latest dialog's views and press a button by its text.
 */
package ua.com.wl.presentation.screens.other

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.api.LoyaltyApi
import app.domain.interactors.ConsumerInteractor
import app.ui.binding.FeedbackFragmentBinding
import app.ui.binding.FragmentOtherBinding
import io.uployal.drofabeer.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.ServerRule
import testing.get
import testing.mainHost
import testing.signIn
import testing.waitFor
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.feedback.FeedbackFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.profile.ProfileFragment

@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    @get:Rule
    val stand = ServerRule()

    /**
     * Because this is lazy, aProfileChange can remove firstName before open first reads host, so
     * sign-in sees the edited consumer.
     */
    private val host by lazy {
        stand.signIn()
        mainHost()
    }

    private fun open(destination: Int): Fragment {
        // navigate is called only once the start destination has a view.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        host.navController.navigate(destination)
        // The wait also requires the primary fragment not to be HomeFragment, matched by simple
        // class name, so it does not return the start screen before the new destination replaces
        // it.
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it?.view != null && it.javaClass.simpleName != "HomeFragment" } }
        // The !! holds because the wait has just seen a fragment with a view.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Walks the tree depth-first, listing each view before its descendants; a non-ViewGroup adds
     * only itself, and the list is empty when no dialog exists.
     */
    private fun dialogViews(view: View? = ShadowDialog.getLatestDialog()?.window?.decorView): List<View> =
        listOfNotNull(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { dialogViews(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The label is resolved through the application's resources; first throws and fails the test
     * if no TextView shows it.
     */
    private fun pressDialogButton(text: Int) =
        dialogViews().filterIsInstance<TextView>().first { it.text.toString() == RuntimeEnvironment.getApplication().getString(text) }.performClick()

    @Test
    fun signOutAsksFirstThenForgetsTheTokenAndOpensPhoneEntry() {
        (host.requireActivity() as MainActivity).selectNavItem(R.id.nav_item_other, false)
        // The safe cast makes any other primary fragment count as not yet ready.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? OtherFragment)?.view != null }
        val other = host.childFragmentManager.primaryNavigationFragment as OtherFragment
        (other.binding as FragmentOtherBinding).signOutView.performClick()
        // Sign out first shows a confirmation dialog, and the token is checked only after it is
        // confirmed.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        pressDialogButton(R.string.action_confirm)
        // Each poll pops the next recorded start intent, so the wait passes once AuthActivity's
        // intent comes up.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == AuthActivity::class.java.name }
        assertNull(get<AuthDataStore>().getToken())
    }

    @Test
    fun aProfileChangeReachesTheServerAndShowsItsReward() {
        // With firstName removed, the profile starts with no first name and the dialog sets it
        // anew.
        stand.server.data.getAsJsonArray("consumers")[0].asJsonObject.remove("firstName")
        val profile = open(R.id.profile) as ProfileFragment
        profile.binding!!.firstNameLayout.performClick()
        waitFor { dialogViews().any { it is EditText } }
        (dialogViews().first { it is EditText } as EditText).setText("Olha")
        pressDialogButton(R.string.action_ok)
        // The reward toast is matched on containing "first name" rather than on its full text.
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("first name") == true }
        // The value is read back through LoyaltyApi under runBlocking, so the check is on the
        // server and not the screen.
        assertEquals("Olha", runBlocking { get<LoyaltyApi>().consumer() }.firstName)
    }

    @Test
    fun theProfilesContactsAndAMessageTurnSendOnAndTheServerGetsIt() {
        val feedback = open(R.id.feedback) as FeedbackFragment
        // The wait that follows expects the consumer's email and phone to be in the form once this
        // call has run.
        runBlocking { get<ConsumerInteractor>().fetchBalance() }
        val binding = feedback.binding as FeedbackFragmentBinding
        waitFor { binding.emailEditText.text.toString() == "olena@example.com" && binding.phoneEditText.text.toString() == "+38(050)123-45-67" }
        // With the contacts filled in but no message, send stays disabled; typing a message is
        // what turns it on.
        assertFalse(binding.sendButton.isEnabled)
        binding.messageEditText.setText("The stout was great")
        waitFor { binding.sendButton.isShown && binding.sendButton.isEnabled }
        binding.sendButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.feedback_text_sent) }
        // The test reads the first feedback entry the server received.
        assertEquals("The stout was great", stand.server.feedback[0].asJsonObject["message"].asString)
    }
}
