/*
 * Turns each change of the terms checkbox into a TermsAccepted action and sets it as the value of
 * the sign-up view model's action flow.
 */
package auth.signup.support;

import android.widget.CompoundButton;

import app.ui.state.AuthViewAction;

import kotlinx.coroutines.flow.MutableStateFlow;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class SignUpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SignUpFragment fragment;

    public SignUpCheckedChangeListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // If the fragment has no view model yet, or the flow is null, the change is dropped
        // without an error.
        SignUpFragmentVM signUpFragmentVM = (SignUpFragmentVM) this.fragment.viewModel;
        if (signUpFragmentVM != null) {
            MutableStateFlow<AuthViewAction> actions = signUpFragmentVM.actions;
            if (actions != null) {
                // The flow holds only its latest value, so this replaces whatever action it
                // currently holds.
                actions.setValue(new SignUpAction.TermsAccepted(isChecked));
            }
        }
    }
}
