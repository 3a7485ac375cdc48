package app.offers.rubricoffers;

import android.app.Application;

import javax.inject.Provider;

import app.domain.interactors.CartInteractor;
import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

/**
 * Holds the providers RubricOffersViewModelFactory reads each time it creates a view model.
 */
public final class RubricOffersDependencies {
    public final Provider<Application> application;
    public final Provider<OffersInteractor> offersRepository;
    public final Provider<CartInteractor> cacheRepository;
    public final Provider<ShopsInteractor> settingsRepository;

    public RubricOffersDependencies(Provider<Application> application, Provider<OffersInteractor> offersRepository, Provider<CartInteractor> cacheRepository, Provider<ShopsInteractor> settingsRepository) {
        this.application = application;
        this.offersRepository = offersRepository;
        this.cacheRepository = cacheRepository;
        this.settingsRepository = settingsRepository;
    }
}
