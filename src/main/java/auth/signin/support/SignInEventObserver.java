/*
 * Reacts to each AuthViewState of the sign-in screen by driving the SignInFragment it was built
 * with. Progress shows the wait dialog and loading dismisses it. A sent SMS code shows a toast, a
 * successful sign-in enqueues consumer sync work, and an error opens a dialog with a close label.
 * State types it does not check for are ignored.
 */
package auth.signin.support;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.mapping.MappingExtensionsKt;

import app.ui.state.AuthViewState;
import auth.screens.SignInResultBase;

import io.uployal.drofabeer.R;

import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;

public final class SignInEventObserver implements Observer {
    public final SignInFragment fragment;

    @Override
    public void onChanged(Object obj) {
        AuthViewState authViewState = (AuthViewState) obj;
        if (authViewState instanceof AuthViewState.AuthLoadingState) {
            SignInFragment signInFragment = this.fragment;
            signInFragment.dismissWaitDialog();
        } else if (authViewState instanceof AuthViewState.AuthProgressState) {
            this.fragment.showWaitDialog();
        } else if (authViewState instanceof AuthViewState.AuthResultState) {
            // The result is read as a SignInResultBase; only SmsCodeSent and SignInSuccess are
            // acted on, and any other result does nothing.
            SignInResultBase signInResultBase = (SignInResultBase) ((AuthViewState.AuthResultState) authViewState).result;
            if (signInResultBase instanceof SignInResultBase.SmsCodeSent) {
                SignInFragment signInFragment = this.fragment;
                String message = signInFragment.getString(R.string.sign_in_alert_message_sms_code_sent);
                Toast toast = signInFragment.toast;
                Context context = signInFragment.requireContext();
                // The previous toast is passed in and the returned one is stored in the fragment,
                // so the next call receives the toast shown here.
                signInFragment.toast = MappingExtensionsKt.showToast(toast, context, message);
            } else if (signInResultBase instanceof SignInResult.SignInSuccess) {
                this.fragment.enqueueConsumerSyncWork();
            }
        } else if (authViewState instanceof AuthViewState.AuthErrorState) {
            SignInFragment signInFragment = this.fragment;
            AuthViewState.AuthErrorState authErrorState = (AuthViewState.AuthErrorState) authViewState;
            Context context = signInFragment.requireContext();
            // The message text is resolved from the error state with the fragment's context; apart
            // from the message, the close label is the only non-null argument.
            signInFragment.showErrorDialog(authErrorState.message(context), null, this.fragment.getString(R.string.action_close), null);
        }
    }

    public SignInEventObserver(SignInFragment signInFragment) {
        this.fragment = signInFragment;
    }
}
