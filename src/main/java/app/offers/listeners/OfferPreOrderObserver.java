package app.offers.listeners;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;

import app.data.models.offers.Offer;
import app.extensions.CoreExtensionsKt;
import app.ui.binding.OfferItemBindingBase;

import ua.com.wl.presentation.screens.offers.OffersAdapter;

/**
 * Observes one offer's pre-order flag and, when it is true, wires the price and quantity controls
 * of the bound item view.
 */
public final class OfferPreOrderObserver implements Observer<Boolean> {
    public final OffersAdapter.OfferItemViewHolder holder;
    public final Offer offer;

    public OfferPreOrderObserver(OffersAdapter.OfferItemViewHolder holder, Offer offer) {
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onChanged(@Nullable Boolean isPreOrderAllowed) {
        // The flag is pushed to the holder before it is unboxed, so a null value still reaches
        // holder.checked before the unboxing below throws.
        CoreExtensionsKt.sendValue(
                holder.checked,
                isPreOrderAllowed
        );

        // Nothing is unbound on false, so listeners attached by an earlier true value stay
        // attached.
        if (isPreOrderAllowed.booleanValue()) {
            FrameLayout frameLayout = ((OfferItemBindingBase) holder.binding).priceLayout;
            // Only the price layout passes true for the flag argument; the increment and decrement
            // views pass false.

            CoreExtensionsKt.clicks(frameLayout, 0L, 0L, true, holder.holderScope, (view, continuation) -> { holder.select(offer); return Unit.INSTANCE; });
            MaterialTextView materialTextView = ((OfferItemBindingBase) holder.binding).incTextView;
            CoreExtensionsKt.clicks(materialTextView, 0L, 0L, false, holder.holderScope, (view, continuation) -> { holder.select(offer); return Unit.INSTANCE; });
            MaterialTextView materialTextView2 = ((OfferItemBindingBase) holder.binding).decTextView;
            CoreExtensionsKt.clicks(materialTextView2, 0L, 0L, false, holder.holderScope, (view, continuation) -> { holder.dismiss(offer); return Unit.INSTANCE; });
        }
    }
}
