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

/**
 * Maps auth view states on the sign-up screen to dialogs, toasts and navigation.
 */
public final class SignUpStateObserver<T> implements Observer {
    public final SignUpFragment fragment;

    public SignUpStateObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        AuthViewState authViewState = (AuthViewState) obj;
        if (authViewState instanceof AuthViewState.AuthLoadingState) {
            SignUpFragment signUpFragment = this.fragment;
            int initialState = SignUpFragment.INITIAL_STATE;
            // The loading state only closes whatever dialog is currently shown.
            signUpFragment.dismissDialog();
        } else if (authViewState instanceof AuthViewState.AuthProgressState) {
            SignUpFragment signUpFragment = this.fragment;
            int initialState = SignUpFragment.INITIAL_STATE;
            // The current dialog is closed first so the new progress dialog replaces it rather
            // than stacking on top.
            signUpFragment.dismissDialog();
            Context context = signUpFragment.A0();
            // The trailing 122 is the default-argument mask for createProgressDialog$default. It
            // decides which of the passed arguments are used and which take defaults.
            signUpFragment.dialog = MappingExtensionsKt.createProgressDialog$default(context, null, signUpFragment.F(R.string.alert_wait), false, false, null, null, 122);
        } else if (authViewState instanceof AuthViewState.AuthResultState) {
            SignInResultBase signInResultBase = (SignInResultBase) ((AuthViewState.AuthResultState) authViewState).result;
            if (signInResultBase instanceof SignInResultBase.SmsCodeSent) {
                SignUpFragment signUpFragment = this.fragment;
                String message = signUpFragment.F(R.string.sign_up_alert_message_sms_code_sent);
                Toast toast = signUpFragment.toast;
                Context context = signUpFragment.A0();
                signUpFragment.toast = MappingExtensionsKt.showToast(toast, context, message);
            } else if (signInResultBase instanceof SignUpResult.SignUpSuccess) {
                final Bundle bundle = new Bundle();
                // Navigation runs only if a controller is found for the signUpFragment id. An
                // empty bundle is passed.
                final NavController navController = CoreExtensionsKt.findNavControllerById(this.fragment, R.id.signUpFragment);
                if (navController != null) {
                    navController.navigate(R.id.personal_info, bundle);
                }
            }
        } else if (authViewState instanceof AuthViewState.AuthErrorState) {
            SignUpFragment signUpFragment = this.fragment;
            AuthViewState.AuthErrorState authErrorState = (AuthViewState.AuthErrorState) authViewState;
            Context context = signUpFragment.A0();
            String message = authErrorState.message(context);
            // The message is read before the current dialog is closed. The error alert then
            // replaces that dialog.
            signUpFragment.dismissDialog();
            Context dialogContext = signUpFragment.A0();
            // The trailing 88 is the default-argument mask for createAlertDialog$default.
            signUpFragment.dialog = MappingExtensionsKt.createAlertDialog$default(dialogContext, signUpFragment.F(R.string.alert_error), message, false, false, null, null, null, null, 88);
        }
    }
}
