/*
 * Bundles the providers that the sign-up view model factory reads on every create call:
 * application, configurator, auth preferences and the shops interactor.
 */
package auth.signup.support;

import android.app.Application;

import domain.interactor.AuthPreferences;
import app.domain.interactors.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;

/**
 * Holds a provider for each constructor argument of SignUpFragmentVM.
 */
public final class SignUpViewModelDependencies {
    public final Provider<AuthPreferences> authPreferences;
    public final Provider<ShopsInteractor> shopsInteractor;
    public final Provider<Application> application;
    public final Provider<Configurator> configurator;

    /**
     * Parameters arrive in the order the view model takes them after its bundle, which differs
     * from the order the fields are declared in.
     */
    public SignUpViewModelDependencies(Provider<Application> application, Provider<Configurator> configurator, Provider<AuthPreferences> authPreferences, Provider<ShopsInteractor> shopsInteractor) {
        this.application = application;
        this.configurator = configurator;
        this.authPreferences = authPreferences;
        this.shopsInteractor = shopsInteractor;
    }
}
