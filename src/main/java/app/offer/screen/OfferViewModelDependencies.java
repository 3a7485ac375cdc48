/*
 * Holds the five providers the offer view model needs, so OfferViewModelFactory can resolve them
 * only when it creates a view model.
 */
package app.offer.screen;

import android.app.Application;

import javax.inject.Provider;

import app.domain.interactors.CartInteractor;
import app.domain.interactors.ConsumerInteractor;
import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

/**
 * Providers for the offer view model.
 */
public final class OfferViewModelDependencies {
    public final Provider<Application> applicationProvider;
    public final Provider<CartInteractor> cartInteractorProvider;
    public final Provider<ConsumerInteractor> consumerInteractorProvider;
    public final Provider<OffersInteractor> offersInteractorProvider;
    public final Provider<ShopsInteractor> shopsInteractorProvider;

    /**
     * The parameter order is application, cart, shops, offers, consumer. This differs from the
     * field order, so callers must follow the parameters rather than the fields.
     */
    public OfferViewModelDependencies(Provider<Application> applicationProvider, Provider<CartInteractor> cartInteractorProvider, Provider<ShopsInteractor> shopsInteractorProvider, Provider<OffersInteractor> offersInteractorProvider, Provider<ConsumerInteractor> consumerInteractorProvider) {
        this.applicationProvider = applicationProvider;
        this.cartInteractorProvider = cartInteractorProvider;
        this.shopsInteractorProvider = shopsInteractorProvider;
        this.offersInteractorProvider = offersInteractorProvider;
        this.consumerInteractorProvider = consumerInteractorProvider;
    }
}
