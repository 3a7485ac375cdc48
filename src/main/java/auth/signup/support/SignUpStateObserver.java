/*
 * Maps each AuthViewState of the sign-up screen onto the SignUpFragment. Loading closes the
 * current dialog and progress replaces it with a wait dialog. A sent SMS code shows a toast, and a
 * successful sign-up navigates to the personal info destination. An error replaces any open dialog
 * with an error message dialog. The fragment's dialog and toast fields are the shared state: each
 * new dialog or toast is stored so the next change can close or reuse it.
 */
package auth.signup.support;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.extensions.CoreExtensionsKt;
import app.mapping.MappingExtensionsKt;

import app.ui.state.AuthViewState;
import auth.screens.SignInResultBase;

import io.uployal.drofabeer.R;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;

public final class SignUpStateObserver implements Observer {
    public final SignUpFragment fragment;

    public SignUpStateObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AuthViewState authViewState = (AuthViewState) obj;
        if (authViewState instanceof AuthViewState.AuthLoadingState) {
            SignUpFragment signUpFragment = this.fragment;
            signUpFragment.dismissDialog();
        } else if (authViewState instanceof AuthViewState.AuthProgressState) {
            SignUpFragment signUpFragment = this.fragment;
            // Dismissing first keeps a single dialog open, because the field is then overwritten
            // with the new dialog.
            signUpFragment.dismissDialog();
            Context context = signUpFragment.requireContext();
            signUpFragment.dialog = MappingExtensionsKt.showProgressDialog(context, signUpFragment.getString(R.string.alert_wait), false, false);
        } else if (authViewState instanceof AuthViewState.AuthResultState) {
            SignInResultBase signInResultBase = (SignInResultBase) ((AuthViewState.AuthResultState) authViewState).result;
            if (signInResultBase instanceof SignInResultBase.SmsCodeSent) {
                SignUpFragment signUpFragment = this.fragment;
                String message = signUpFragment.getString(R.string.sign_up_alert_message_sms_code_sent);
                Toast toast = signUpFragment.toast;
                Context context = signUpFragment.requireContext();
                // The previous toast is handed in and the returned toast is stored for the next
                // call.
                signUpFragment.toast = MappingExtensionsKt.showToast(toast, context, message);
            } else if (signInResultBase instanceof SignUpResult.SignUpSuccess) {
                final Bundle bundle = new Bundle();
                // The controller is looked up through the sign-up destination's id; when the
                // lookup returns null, no navigation happens.
                final NavController navController = CoreExtensionsKt.findNavControllerById(this.fragment, R.id.signUpFragment);
                if (navController != null) {
                    // An empty bundle is passed, so the destination receives no arguments.
                    navController.navigate(R.id.personal_info, bundle);
                }
            }
        } else if (authViewState instanceof AuthViewState.AuthErrorState) {
            SignUpFragment signUpFragment = this.fragment;
            AuthViewState.AuthErrorState authErrorState = (AuthViewState.AuthErrorState) authViewState;
            Context context = signUpFragment.requireContext();
            // The message is resolved before the old dialog is closed, and the error dialog then
            // takes its place in the dialog field.
            String message = authErrorState.message(context);
            signUpFragment.dismissDialog();
            Context dialogContext = signUpFragment.requireContext();
            signUpFragment.dialog = MappingExtensionsKt.showMessageDialog(dialogContext, signUpFragment.getString(R.string.alert_error), message, true, true, null, null, null, null);
        }
    }
}
