package ua.com.wl.presentation.screens.auth.personal_info

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import app.extensions.isFailure
import app.extensions.isFinished
import app.extensions.isRunning
import app.extensions.isSuccess
import app.extensions.outputString
import app.ui.state.AuthViewState
import io.uployal.drofabeer.R
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoFragment.Companion.enqueueConsumerSync
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoFragment.Companion.showWaitDialog
import ua.com.wl.presentation.screens.main.MainActivity

/** Follows the consumer's sync work after saving: a wait while it runs, then the main screen, or the error with a retry. */
class WorkObserver(val fragment: PersonalInfoFragment) : Observer<WorkInfo?> {
    /**
     * A null WorkInfo is ignored.
     */
    override fun onChanged(value: WorkInfo?) {
        val workInfo = value ?: return
        // The wait is hidden on any finished state before success or failure is handled.
        if (workInfo.isFinished()) fragment.hideWaitDialog()
        if (workInfo.isRunning()) {
            fragment.showWaitDialog()
        } else if (workInfo.isSuccess()) {
            // The auth screen is finished and the main screen started, so back doesn't return to
            // sign-up.
            fragment.activity?.finish()
            fragment.startActivity(Intent(fragment.activity, MainActivity::class.java))
        } else if (workInfo.isFailure()) {
            // The error text comes from the work output "error_msg", and is empty when it is
            // absent.
            fragment.showErrorDialog(fragment.getString(R.string.alert_error), workInfo.outputString("error_msg").orEmpty(),
                fragment.getString(R.string.action_retry), WorkCompletionCallback(this))
        }
    }
}

/** Follows the saving of the profile: a wait while it is sent, then the sync work, or the error with a retry. */
class StateObserver(private val fragment: PersonalInfoFragment) : Observer<AuthViewState<Unit>> {
    override fun onChanged(value: AuthViewState<Unit>) {
        when (value) {
            is AuthViewState.AuthProgressState -> fragment.showWaitDialog()
            is AuthViewState.AuthResultState -> fragment.enqueueConsumerSync()
            is AuthViewState.AuthErrorState -> fragment.showErrorDialog(fragment.getString(R.string.alert_error),
                value.message(fragment.requireContext()), fragment.getString(R.string.action_retry)) {
                // The retry clicks save, so the whole save-then-sync path runs again.
                fragment.binding?.saveButton?.performClick()
            }
            else -> fragment.hideWaitDialog()
        }
    }
}
