package auth.signin.support;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.extensions.CoreExtensionsKt;

import io.uployal.drofabeer.R;

import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment$observeWorker$1$1;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment$observeWorker$1$2;

/**
 * Tracks the consumer sync work and drives the wait dialog and error dialog from its state. A null
 * WorkInfo is ignored.
 */
public final class SignInWorkObserver<T> implements Observer {
    public final SignInFragment fragment;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        if (workInfo != null) {
            // A finished run closes the dialog before the branches below run. This covers both the
            // success and failure paths.
            if (CoreExtensionsKt.isFinished(workInfo)) {
                SignInFragment signInFragment = this.fragment;
                int initialState = SignInFragment.INITIAL_STATE;
                signInFragment.dismissWaitDialog();
            }
            if (CoreExtensionsKt.isRunning(workInfo)) {
                SignInFragment.showWaitDialog(this.fragment);
            } else if (CoreExtensionsKt.isSucceeded(workInfo)) {
                d.e.c.w.l.d_2.J1(CoreExtensionsKt.viewLifecycleScope(this.fragment), null, null, new SignInFragment$observeWorker$1$1(this, null), 3, null);
            } else if (CoreExtensionsKt.isFailure(workInfo)) {
                // If the failure has no "error_msg" output, no dialog is shown and the failure
                // goes unreported on screen.
                String outputString = CoreExtensionsKt.outputString(workInfo, "error_msg");
                if (outputString != null) {
                    this.fragment.showErrorDialog(outputString, this.fragment.F(R.string.action_close), this.fragment.F(R.string.action_retry), new SignInFragment$observeWorker$1$2(this));
                }
            }
        }
    }

    public SignInWorkObserver(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }
}
