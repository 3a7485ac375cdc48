/*
 * Builds a SignInFragmentVM from a bundle by resolving each provider in
 * SignInViewModelDependencies at the moment create is called.
 */
package auth.signin.support;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.di.factories.ViewModelFactory;

import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM;

public final class SignInViewModelFactory implements ViewModelFactory {
    public final SignInViewModelDependencies dependencies;

    public SignInViewModelFactory(SignInViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ViewModel create(Bundle bundle) {
        SignInViewModelDependencies signInViewModelDependencies = this.dependencies;
        // Each get runs on every create call, so each new view model gets whatever the providers
        // return at that time; the bundle is passed through unchanged.
        return new SignInFragmentVM(bundle, signInViewModelDependencies.application.get(), signInViewModelDependencies.configurator.get(), signInViewModelDependencies.authPreferences.get(), signInViewModelDependencies.consumerInteractor.get());
    }
}
