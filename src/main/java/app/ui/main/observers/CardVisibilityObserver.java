/*
 * Keeps the cart card in step with two inputs: the price state's visibility and the activity's
 * cardVisible flag, which FragmentLifecycleCallbacks sets for each resumed fragment. The card is
 * shown only when both are true.
 */
package app.ui.main.observers;

import androidx.core.view.ViewKt;
import androidx.lifecycle.Observer;

import com.google.android.material.card.MaterialCardView;

import app.data.model.cart.PriceState;
import app.extensions.CoreExtensionsKt;
import app.ui.binding.MainActivityBinding;

import ua.com.wl.presentation.screens.main.MainActivity;

/**
 * Applies price visibility to the cart card and republishes it through cardVisibility. The price
 * state must not be null.
 */
public final class CardVisibilityObserver implements Observer<PriceState> {

    public final MainActivity activity;

    public CardVisibilityObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(PriceState priceState) {
        boolean visible = priceState.isVisible();
        if (visible) {
            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                MaterialCardView cartCard = binding.cartCard;
                if (cartCard != null) {
                    // With visible prices the card still follows cardVisible. For example, a
                    // visible price with cardVisible false leaves the card hidden.
                    ViewKt.setVisible(cartCard, activity.cardVisible);
                }
            }
        } else {
            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                MaterialCardView cartCard = binding.cartCard;
                if (cartCard != null) {
                    CoreExtensionsKt.hide(cartCard);
                }
            }
        }
        // Sent even when the binding or card is null, so onFragmentResumed in
        // FragmentLifecycleCallbacks reads the latest value when it decides to show the card.
        CoreExtensionsKt.sendValue(activity.cardVisibility, priceState.isVisible());
    }
}
