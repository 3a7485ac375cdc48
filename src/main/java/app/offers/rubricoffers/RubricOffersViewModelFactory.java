/*
 * Creates a RubricOffersFragmentVM for an assisted factory. The saved-instance Bundle and the
 * SavedStateHandle arrive with each create call, while the application and the three interactors
 * are pulled from RubricOffersDependencies at that moment.
 */
package app.offers.rubricoffers;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.SavedStateHandle;

import app.di.factories.assisted.AssistedViewModelFactory;
import app.domain.interactors.CartInteractor;
import app.domain.interactors.OffersInteractor;
import app.domain.interactors.ShopsInteractor;

import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricOffersViewModelFactory implements AssistedViewModelFactory {

    public final RubricOffersDependencies dependencies;

    public RubricOffersViewModelFactory(RubricOffersDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ViewModel create(Bundle savedInstanceState, SavedStateHandle stateHandleOwner) {
        RubricOffersDependencies dependencies = this.dependencies;
        Application application = dependencies.application.get();
        OffersInteractor offersInteractor = dependencies.offersInteractor.get();
        CartInteractor cartInteractor = dependencies.cartInteractor.get();
        ShopsInteractor shopsInteractor = dependencies.shopsInteractor.get();
        // The two creation-time arguments go first, followed by the provided values in the
        // constructor's own order.
        return new RubricOffersFragmentVM(savedInstanceState, stateHandleOwner, application, offersInteractor, cartInteractor, shopsInteractor);
    }
}
