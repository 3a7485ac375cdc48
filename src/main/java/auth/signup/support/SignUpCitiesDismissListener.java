/*
 * Reacts to the closing of the city dropdown by taking the view model's city list once and
 * building a new CityAdapter for the city input, labelled with CityLabel. The fragment's view
 * model and binding are each checked for null before use, so a missing one skips that step.
 */
package auth.signup.support;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.mapping.MappingExtensionsKt;
import app.ui.binding.FragmentSignUpBinding;

import java.util.List;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

import ui.adapter.CityAdapter;
import ua.com.wl.presentation.screens.auth.sign_up.CityLabel;

/**
 * When the city dropdown closes, this listener observes the cities once to rebuild the adapter
 * and then drops focus from the input.
 */
public final class SignUpCitiesDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final SignUpFragment fragment;

    public SignUpCitiesDismissListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onDismiss() {
        SignUpFragmentVM signUpFragmentVM = (SignUpFragmentVM) this.fragment.viewModel;
        // Without a view model or a cities LiveData, nothing is observed and the input keeps its
        // focus.
        LiveData liveData = signUpFragmentVM != null ? signUpFragmentVM.cities : null;
        if (liveData != null) {
            // Refreshes the city suggestions and drops the input focus once the dropdown closes
            liveData.observe(this.fragment.getViewLifecycleOwner(), new Observer() {

                // Runs when the LiveData delivers a value to the view lifecycle owner, which can
                // be immediately if a value is already set and the owner is active.
                @Override
                public void onChanged(Object obj) {
                    // The observer removes itself on its first value, so each dismiss causes one
                    // rebuild; every dismiss adds a new one-shot observer.
                    liveData.removeObserver(this);
                    AutoCompleteTextView inputToClear;
                    List list = (List) obj;
                    FragmentSignUpBinding fragmentSignUpBinding = (FragmentSignUpBinding) SignUpCitiesDismissListener.this.fragment.binding;
                    AutoCompleteTextView cityInput = fragmentSignUpBinding != null ? fragmentSignUpBinding.cityInput : null;
                    if (cityInput != null) {
                        SignUpFragment signUpFragment = SignUpCitiesDismissListener.this.fragment;
                        Context context = signUpFragment.getContext();
                        // With no context the adapter stays null, and setting null clears the
                        // input's suggestions.
                        CityAdapter cityAdapter = null;
                        if (context != null) {
                            cityAdapter = MappingExtensionsKt.createCityAdapter(context, list, CityLabel.INSTANCE);
                        }
                        cityInput.setAdapter(cityAdapter);
                    }
                    FragmentSignUpBinding currentBinding = (FragmentSignUpBinding) SignUpCitiesDismissListener.this.fragment.binding;
                    if (currentBinding != null && (inputToClear = currentBinding.cityInput) != null) {
                        inputToClear.clearFocus();
                    }
                }
            });
        }
    }
}
