/*
 * Builds a NoveltyOffersFragmentVM for Dagger from five injected providers. The constructor stores
 * the providers themselves, not their values, so each get() call asks every provider again and
 * passes the results to the view model's constructor. Whether those results are fresh or shared
 * objects depends on how each provider is bound elsewhere.
 */
package app.offers.novelty;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.interactors.CartInteractor;
import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM;

public final class NoveltyOffersViewModelFactory implements Factory<NoveltyOffersFragmentVM> {
    public final Provider<Application> application;
    public final Provider<OffersInteractor> offersInteractor;
    public final Provider<Configurator> configurator;
    public final Provider<CartInteractor> cartInteractor;
    public final Provider<ShopsInteractor> shopsInteractor;

    public NoveltyOffersViewModelFactory(Provider<Application> application, Provider<OffersInteractor> offersInteractor, Provider<Configurator> configurator, Provider<CartInteractor> cartInteractor, Provider<ShopsInteractor> shopsInteractor) {
        this.application = application;
        this.offersInteractor = offersInteractor;
        this.configurator = configurator;
        this.cartInteractor = cartInteractor;
        this.shopsInteractor = shopsInteractor;
    }

    @Override
    public NoveltyOffersFragmentVM get() {
        Application application = this.application.get();
        OffersInteractor offersInteractor = this.offersInteractor.get();
        Configurator configurator = this.configurator.get();
        CartInteractor cartInteractor = this.cartInteractor.get();
        ShopsInteractor shopsInteractor = this.shopsInteractor.get();
        return new NoveltyOffersFragmentVM(application, offersInteractor, configurator, cartInteractor, shopsInteractor);
    }
}
