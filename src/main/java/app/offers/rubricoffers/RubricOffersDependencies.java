/*
 * Bundles the four providers that RubricOffersViewModelFactory reads when it builds a
 * RubricOffersFragmentVM, so the factory holds a single object. Only the providers are stored
 * here. Their values are fetched each time the factory creates a view model.
 */
package app.offers.rubricoffers;

import android.app.Application;

import javax.inject.Provider;

import app.domain.interactors.CartInteractor;
import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

public final class RubricOffersDependencies {
    public final Provider<Application> application;
    public final Provider<OffersInteractor> offersInteractor;
    public final Provider<CartInteractor> cartInteractor;
    public final Provider<ShopsInteractor> shopsInteractor;

    public RubricOffersDependencies(Provider<Application> application, Provider<OffersInteractor> offersInteractor, Provider<CartInteractor> cartInteractor, Provider<ShopsInteractor> shopsInteractor) {
        this.application = application;
        this.offersInteractor = offersInteractor;
        this.cartInteractor = cartInteractor;
        this.shopsInteractor = shopsInteractor;
    }
}
