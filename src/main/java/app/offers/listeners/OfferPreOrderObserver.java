package app.offers.listeners;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;

import app.data.models.offers.Offer;
import app.extensions.CoreExtensionsKt;
import app.ui.binding.OfferItemBindingBase;

import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$3$1;
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$3$2;
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$3$3;

/**
 * Observes one offer's pre-order flag and, when it is true, wires the price and quantity controls
 * of the bound item view.
 */
public final class OfferPreOrderObserver<T> implements Observer<Boolean> {
    public final OffersAdapter.OfferItemViewHolder holder;
    public final Offer offer;

    public OfferPreOrderObserver(OffersAdapter.OfferItemViewHolder holder, Offer offer) {
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onChanged(@Nullable Boolean isPreOrderAllowed) {
        // The flag is pushed to the holder before the null check, so a null value still reaches
        // holder.checked before the check below throws.
        CoreExtensionsKt.sendValue(
                holder.checked,
                isPreOrderAllowed
        );
        Intrinsics.e(isPreOrderAllowed, "isPreOrderAllowed");

        // Nothing is unbound on false, so listeners attached by an earlier true value stay
        // attached.
        if (isPreOrderAllowed.booleanValue()) {
            FrameLayout frameLayout = ((OfferItemBindingBase) holder.binding).priceLayout;
            Intrinsics.e(frameLayout, "binding.priceLayout");
            // Only the price layout passes true for the flag argument; the increment and decrement
            // views pass false, with a different default mask.
            CoreExtensionsKt.clicks$default(frameLayout, 0L, 0L, true, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$3$1(this, null), 3);
            MaterialTextView materialTextView = ((OfferItemBindingBase) holder.binding).incTextView;
            Intrinsics.e(materialTextView, "binding.incTextView");
            CoreExtensionsKt.clicks$default(materialTextView, 0L, 0L, false, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$3$2(this, null), 7);
            MaterialTextView materialTextView2 = ((OfferItemBindingBase) holder.binding).decTextView;
            Intrinsics.e(materialTextView2, "binding.decTextView");
            CoreExtensionsKt.clicks$default(materialTextView2, 0L, 0L, false, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$3$3(this, null), 7);
        }
    }
}
