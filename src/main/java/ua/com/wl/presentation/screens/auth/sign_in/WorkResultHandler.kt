/*
 * Picks the screen that follows a successful consumer sync: it asks the view model for the auth
 * result, then opens the personal-info step or restarts into MainActivity. launchResult runs this
 * in the fragment's view-lifecycle scope.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.content.Intent
import android.os.Bundle
import app.extensions.findNavControllerById
import auth.signin.support.SignInWorkObserver
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.launch
import io.uployal.drofabeer.R
import ua.com.wl.presentation.screens.main.MainActivity

internal class WorkResultHandler(
    private val observer: SignInWorkObserver
) {

    suspend operator fun invoke() {
        // Null when the view model is missing or checkAuthResult returns null, and both cases lead
        // to the personal-info screen.
        val balance = observer.fragment.viewModel?.checkAuthResult()

        // Without a filled-in name the user still has to complete the personal info
        if (balance == null) {
            openAuthorizedByPhoneNumberContinuationScreen()
        } else if (balance.name.isNotEmpty()) {
            startMainScreen()
        } else {
            openAuthorizedByPhoneNumberContinuationScreen()
        }
    }

    private fun openAuthorizedByPhoneNumberContinuationScreen() {
        observer.fragment.run {
            // If no nav controller is found, the safe call skips navigation and the user stays on
            // this screen.
            findNavControllerById(R.id.signInFragment)?.navigate(R.id.personal_info, Bundle())
        }
    }

    private fun startMainScreen() {
        observer.fragment.run {
            // finish only schedules the activity to close, so the activity is still valid as the
            // Intent's context on the next line.
            activity?.finish()
            startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}

/** Opens the next screen once the consumer's sync work has succeeded. */
fun SignInWorkObserver.launchResult() = fragment.viewLifecycleScope.launch { WorkResultHandler(this@launchResult)() }
