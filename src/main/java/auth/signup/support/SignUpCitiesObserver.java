/*
 * Rebuilds the city input's adapter each time the observed city list changes, using the fragment's
 * binding and context and labelling entries with CityLabel. It stays subscribed across changes and
 * does not touch focus.
 */
package auth.signup.support;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.Observer;

import app.mapping.MappingExtensionsKt;
import app.ui.binding.FragmentSignUpBinding;

import java.util.List;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;

import ui.adapter.CityAdapter;
import ua.com.wl.presentation.screens.auth.sign_up.CityLabel;

public final class SignUpCitiesObserver implements Observer {
    public final SignUpFragment fragment;

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        FragmentSignUpBinding fragmentSignUpBinding = (FragmentSignUpBinding) this.fragment.binding;
        // If the view binding or its city input is gone, the update is skipped.
        AutoCompleteTextView cityInput = fragmentSignUpBinding != null ? fragmentSignUpBinding.cityInput : null;
        if (cityInput != null) {
            SignUpFragment signUpFragment = this.fragment;
            Context context = signUpFragment.getContext();
            // A missing context leaves the adapter null, and setting null removes the input's
            // suggestions.
            CityAdapter cityAdapter = null;
            if (context != null) {
                cityAdapter = MappingExtensionsKt.createCityAdapter(context, list, CityLabel.INSTANCE);
            }
            cityInput.setAdapter(cityAdapter);
        }
    }

    public SignUpCitiesObserver(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }
}
