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
 * Same wiring as OfferPreOrderObserver, for the rule used while the consumer has no rank.
 */
public final class OfferPreOrderAltObserver implements Observer<Boolean> {
    public final OffersAdapter.OfferItemViewHolder holder;

    public final Offer offer;

    public OfferPreOrderAltObserver(OffersAdapter.OfferItemViewHolder holder, Offer offer) {
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onChanged(@Nullable Boolean isPreOrderAllowed) {
        // Sent before the flag is unboxed, so a null flag reaches holder.checked before the exception.
        CoreExtensionsKt.sendValue(
                holder.checked,
                isPreOrderAllowed
        );

        // A false value leaves any click handlers attached earlier in place.
        if (isPreOrderAllowed.booleanValue()) {
            FrameLayout frameLayout = ((OfferItemBindingBase) holder.binding).priceLayout;
            // Price layout passes true for the flag argument; the increment and decrement views
            // below pass false.

            CoreExtensionsKt.clicks(frameLayout, 0L, 0L, true, holder.holderScope, (view, continuation) -> { holder.select(offer); return Unit.INSTANCE; });
            MaterialTextView materialTextView = ((OfferItemBindingBase) holder.binding).incTextView;
            CoreExtensionsKt.clicks(materialTextView, 0L, 0L, false, holder.holderScope, (view, continuation) -> { holder.select(offer); return Unit.INSTANCE; });
            MaterialTextView materialTextView2 = ((OfferItemBindingBase) holder.binding).decTextView;
            CoreExtensionsKt.clicks(materialTextView2, 0L, 0L, false, holder.holderScope, (view, continuation) -> { holder.dismiss(offer); return Unit.INSTANCE; });
        }
    }
}
