package app.offers.novelty;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.interactors.CartInteractor;
import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM;

/**
 * Dagger factory that builds a new NoveltyOffersFragmentVM on each get() call.
 */
public final class NoveltyOffersViewModelFactory implements Factory<NoveltyOffersFragmentVM> {
    public final Provider<Application> application;
    public final Provider<OffersInteractor> offersRepository;
    public final Provider<Configurator> configurator;
    public final Provider<CartInteractor> cacheRepository;
    public final Provider<ShopsInteractor> settingsRepository;

    public NoveltyOffersViewModelFactory(Provider<Application> application, Provider<OffersInteractor> offersRepository, Provider<Configurator> configurator, Provider<CartInteractor> cacheRepository, Provider<ShopsInteractor> settingsRepository) {
        this.application = application;
        this.offersRepository = offersRepository;
        this.configurator = configurator;
        this.cacheRepository = cacheRepository;
        this.settingsRepository = settingsRepository;
    }

    @Override
    public NoveltyOffersFragmentVM get() {
        Application application = this.application.get();
        OffersInteractor offersInteractor = this.offersRepository.get();
        Configurator configurator = this.configurator.get();
        CartInteractor cartInteractor = this.cacheRepository.get();
        ShopsInteractor shopsInteractor = this.settingsRepository.get();
        return new NoveltyOffersFragmentVM(application, offersInteractor, configurator, cartInteractor, shopsInteractor);
    }
}
