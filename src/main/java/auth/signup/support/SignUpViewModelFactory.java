/*
 * Builds a SignUpFragmentVM from a bundle by resolving each provider in
 * SignUpViewModelDependencies at the moment create is called.
 */
package auth.signup.support;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.di.factories.ViewModelFactory;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public final class SignUpViewModelFactory implements ViewModelFactory {
    public final SignUpViewModelDependencies dependencies;

    public SignUpViewModelFactory(SignUpViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ViewModel create(Bundle bundle) {
        SignUpViewModelDependencies signUpViewModelDependencies = this.dependencies;
        // Each get runs on every create call, so each new view model gets whatever the providers
        // return at that time; the bundle is passed through unchanged.
        return new SignUpFragmentVM(bundle, signUpViewModelDependencies.application.get(), signUpViewModelDependencies.configurator.get(), signUpViewModelDependencies.authPreferences.get(), signUpViewModelDependencies.shopsInteractor.get());
    }
}
