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

/**
 * Creates a new MainActivityVM on every get(). The dependencies are read from the providers at
 * that moment, not when the factory is built.
 */
public final class MainActivityVMFactory implements Factory {

    public final Provider<Application> applicationProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<CartInteractor> repositoryProvider;
    public final Provider<ShopsInteractor> interactorProvider;
    public final Provider<SettingsInteractor> settingsProvider;
    public final Provider<ConsumerInteractor> dataProvider;

    public MainActivityVMFactory(Provider<Application> applicationProvider,
            Provider<Configurator> configuratorProvider,
            Provider<CartInteractor> repositoryProvider,
            Provider<ShopsInteractor> interactorProvider,
            Provider<SettingsInteractor> settingsProvider,
            Provider<ConsumerInteractor> dataProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the MainActivityVM constructor. The field names do not
        // match the types, so check against the type declarations.
        return new MainActivityVM(
                applicationProvider.get(),
                configuratorProvider.get(),
                repositoryProvider.get(),
                interactorProvider.get(),
                settingsProvider.get(),
                dataProvider.get());
    }
}
