/*
 * Groups the four providers the sign-in view model needs, so the factory can take a value from
 * each at creation time.
 */
package auth.signin.support;

import android.app.Application;

import domain.interactor.AuthPreferences;
import app.domain.interactors.ConsumerInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;

public final class SignInViewModelDependencies {
    public final Provider<AuthPreferences> authPreferences;
    public final Provider<ConsumerInteractor> consumerInteractor;
    public final Provider<Application> application;
    public final Provider<Configurator> configurator;

    /**
     * The parameter order differs from the field order: application and configurator come first,
     * in the order the view model takes them.
     */
    public SignInViewModelDependencies(Provider<Application> application, Provider<Configurator> configurator, Provider<AuthPreferences> authPreferences, Provider<ConsumerInteractor> consumerInteractor) {
        this.application = application;
        this.configurator = configurator;
        this.authPreferences = authPreferences;
        this.consumerInteractor = consumerInteractor;
    }
}
