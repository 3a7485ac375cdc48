/*
 * Turns a tap on a city suggestion into a CityChanged action holding that city's id, and sets it
 * as the value of the sign-up view model's action flow.
 */
package auth.signup.support;

import android.view.View;
import android.widget.AdapterView;

import app.ui.state.AuthViewAction;

import app.loyalty.client.dlp.data.db.entities.shop.City;

import kotlinx.coroutines.flow.MutableStateFlow;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class SignUpItemClickListener implements AdapterView.OnItemClickListener {
    public final SignUpFragment fragment;

    public SignUpItemClickListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object itemAtPosition = adapterView.getItemAtPosition(position);
        // Items that are not City objects are ignored, so clicking any other entry sends nothing.
        if (itemAtPosition instanceof City) {
            int cityId = ((City) itemAtPosition).getId();
            SignUpFragmentVM signUpFragmentVM = (SignUpFragmentVM) this.fragment.viewModel;
            // A missing view model or a null flow drops the action silently.
            if (signUpFragmentVM != null) {
                MutableStateFlow<AuthViewAction> actions = signUpFragmentVM.actions;
                if (actions != null) {
                    // Choosing the same city twice in a row sets an equal value, which the state
                    // flow does not emit again.
                    actions.setValue(new SignUpAction.CityChanged(cityId));
                }
            }
        }
    }
}
