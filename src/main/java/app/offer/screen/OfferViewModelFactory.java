/*
 * Creates the offer view model from its creation bundle and one instance taken from each held
 * provider.
 */
package app.offer.screen;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.di.factories.ViewModelFactory;

import ua.com.wl.presentation.screens.offer.OfferFragmentVM;

public final class OfferViewModelFactory implements ViewModelFactory {
    public final OfferViewModelDependencies dependencies;

    public OfferViewModelFactory(OfferViewModelDependencies offerViewModelDependencies) {
        this.dependencies = offerViewModelDependencies;
    }

    @Override
    public ViewModel create(Bundle bundle) {
        OfferViewModelDependencies offerViewModelDependencies = this.dependencies;
        // The providers are queried on every create call. After the bundle, the arguments follow
        // OfferFragmentVM's order: application, cart, shops, offers, consumer.
        return new OfferFragmentVM(bundle, offerViewModelDependencies.applicationProvider.get(), offerViewModelDependencies.cartInteractorProvider.get(), offerViewModelDependencies.shopsInteractorProvider.get(), offerViewModelDependencies.offersInteractorProvider.get(), offerViewModelDependencies.consumerInteractorProvider.get());
    }
}
