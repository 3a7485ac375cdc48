/*
 * Builds a RubricsFragmentVM for Dagger from four stored providers. Each get() call asks every
 * provider again, then passes the values to the view model's constructor in its parameter order.
 */
package app.offers.rubrics;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM;

public final class RubricsViewModelFactory implements Factory<RubricsFragmentVM> {
    public final Provider<Application> application;
    public final Provider<Configurator> configurator;
    public final Provider<ShopsInteractor> shopsInteractor;
    public final Provider<OffersInteractor> offersInteractor;

    public RubricsViewModelFactory(Provider<Application> application, Provider<Configurator> configurator, Provider<ShopsInteractor> shopsInteractor, Provider<OffersInteractor> offersInteractor) {
        this.application = application;
        this.configurator = configurator;
        this.shopsInteractor = shopsInteractor;
        this.offersInteractor = offersInteractor;
    }

    @Override
    public RubricsFragmentVM get() {
        Application application = this.application.get();
        Configurator configurator = this.configurator.get();
        ShopsInteractor shopsInteractor = this.shopsInteractor.get();
        OffersInteractor offersInteractor = this.offersInteractor.get();
        // The arguments are positional: application, configurator, shops interactor, offers
        // interactor. This order differs from the one used by the other offer-screen factories, so
        // it needs care when the constructor changes.
        return new RubricsFragmentVM(application, configurator, shopsInteractor, offersInteractor);
    }
}
