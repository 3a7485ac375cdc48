/*
 * Shows or hides the offer screen's cart button each time the observed active flag changes, and
 * does nothing while the fragment has no binding.
 */
package app.offer.screen;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.FragmentOfferBinding;

import androidx.core.view.ViewKt;

import ua.com.wl.presentation.screens.offer.OfferFragment;

public final class OfferActiveObserver implements Observer {
    public final OfferFragment fragment;

    public OfferActiveObserver(OfferFragment offerFragment) {
        this.fragment = offerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean isActive = (Boolean) value;
        FragmentOfferBinding offerBinding = (FragmentOfferBinding) this.fragment.binding;
        if (offerBinding != null) {
            View view = offerBinding.cartButton;
            if (view != null) {
                // The button is visible only when the flag is true and shouldShowCard() also
                // returns true. The value must be a non-null Boolean, because it is unboxed.
                ViewKt.setVisible(view, isActive.booleanValue() && this.fragment.shouldShowCard());
            }
        }
    }
}
