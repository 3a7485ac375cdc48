/*
 * Tracks a WorkInfo for the sign-in screen and mirrors its state in the fragment. Finished work
 * closes the wait dialog, running work shows it, and success hands control to launchResult. A
 * failure that has an error_msg output opens an error dialog whose retry button runs a
 * WorkStartCallback.
 */
package auth.signin.support;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.extensions.CoreExtensionsKt;

import io.uployal.drofabeer.R;

import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;
import ua.com.wl.presentation.screens.auth.sign_in.WorkResultHandlerKt;
import ua.com.wl.presentation.screens.auth.sign_in.WorkStartCallback;

public final class SignInWorkObserver implements Observer {
    public final SignInFragment fragment;

    @Override
    public void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        if (workInfo != null) {
            // This check is independent of the chain below, so a finished success or failure first
            // dismisses the dialog and then takes its own branch.
            if (CoreExtensionsKt.isFinished(workInfo)) {
                SignInFragment signInFragment = this.fragment;
                signInFragment.dismissWaitDialog();
            }
            if (CoreExtensionsKt.isRunning(workInfo)) {
                this.fragment.showWaitDialog();
            } else if (CoreExtensionsKt.isSuccess(workInfo)) {
                WorkResultHandlerKt.launchResult(this);
            } else if (CoreExtensionsKt.isFailure(workInfo)) {
                String outputString = CoreExtensionsKt.outputString(workInfo, "error_msg");
                // A failure without an error_msg output shows nothing.
                if (outputString != null) {
                    this.fragment.showErrorDialog(outputString, this.fragment.getString(R.string.action_close), this.fragment.getString(R.string.action_retry), new WorkStartCallback(this));
                }
            }
        }
    }

    public SignInWorkObserver(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }
}
