/*
 * Dagger factory that builds a new MainActivityVM on each get() call from six injected providers.
 * Each provider is asked for its value only inside get(), not at construction, so how long each
 * dependency lives is decided by its provider. get() returns Object because the class implements
 * the raw Factory type, so callers must cast the result.
 */
package app.ui.main.observers;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.interactors.CartInteractor;
import app.domain.interactors.ConsumerInteractor;
import app.domain.interactors.SettingsInteractor;
import app.domain.interactors.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.main.MainActivityVM;

public final class MainActivityVMFactory implements Factory {

    /**
     * Held as providers rather than values, so nothing is created before get() runs.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<CartInteractor> cartInteractorProvider;
    public final Provider<ShopsInteractor> shopsInteractorProvider;
    public final Provider<SettingsInteractor> settingsProvider;
    public final Provider<ConsumerInteractor> consumerInteractorProvider;

    public MainActivityVMFactory(Provider<Application> applicationProvider,
            Provider<Configurator> configuratorProvider,
            Provider<CartInteractor> cartInteractorProvider,
            Provider<ShopsInteractor> shopsInteractorProvider,
            Provider<SettingsInteractor> settingsProvider,
            Provider<ConsumerInteractor> consumerInteractorProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.cartInteractorProvider = cartInteractorProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
        this.settingsProvider = settingsProvider;
        this.consumerInteractorProvider = consumerInteractorProvider;
    }

    /**
     * Calls every provider again on each call, so two calls give two separate MainActivityVM
     * instances.
     */
    @Override
    public Object get() {
        // The argument order must match the MainActivityVM constructor.
        return new MainActivityVM(
                applicationProvider.get(),
                configuratorProvider.get(),
                cartInteractorProvider.get(),
                shopsInteractorProvider.get(),
                settingsProvider.get(),
                consumerInteractorProvider.get());
    }
}
