package app.offer.screen;

import android.app.Application;

import javax.inject.Provider;

import app.domain.interactors.CartInteractor;
import app.domain.interactors.ConsumerInteractor;
import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

/**
 * Providers for the offer view model; the field names do not match the interactor types they hold.
 */
public final class OfferViewModelDependencies {
    public final Provider<Application> applicationProvider;
    public final Provider<CartInteractor> repositoryProvider;
    public final Provider<ConsumerInteractor> dataProvider;
    public final Provider<OffersInteractor> promoProvider;
    public final Provider<ShopsInteractor> settingsProvider;

    /**
     * Parameter order differs from field order; callers must keep this sequence.
     */
    public OfferViewModelDependencies(Provider<Application> applicationProvider, Provider<CartInteractor> repositoryProvider, Provider<ShopsInteractor> settingsProvider, Provider<OffersInteractor> promoProvider, Provider<ConsumerInteractor> dataProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.promoProvider = promoProvider;
        this.dataProvider = dataProvider;
    }
}
