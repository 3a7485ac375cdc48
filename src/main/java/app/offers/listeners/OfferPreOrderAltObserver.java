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
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$5$1;
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$5$2;
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$5$3;

/**
 * Same wiring as OfferPreOrderObserver, but launches the onSafeBind$5 lambdas instead of
 * onSafeBind$3.
 */
public final class OfferPreOrderAltObserver<T> implements Observer<Boolean> {
    public final OffersAdapter.OfferItemViewHolder holder;

    public final Offer $offer;

    public OfferPreOrderAltObserver(OffersAdapter.OfferItemViewHolder holder, Offer offer) {
        this.holder = holder;
        this.$offer = offer;
    }

    @Override
    public void onChanged(@Nullable Boolean isPreOrderAllowed) {
        // Sent before the null check, so a null flag reaches holder.checked before the exception.
        CoreExtensionsKt.sendValue(
                holder.checked,
                isPreOrderAllowed
        );
        Intrinsics.e(isPreOrderAllowed, "isPreOrderAllowed");

        // A false value leaves any click handlers attached earlier in place.
        if (isPreOrderAllowed.booleanValue()) {
            FrameLayout frameLayout = ((OfferItemBindingBase) holder.binding).priceLayout;
            Intrinsics.e(frameLayout, "binding.priceLayout");
            // Price layout passes true for the flag argument and mask 3; the increment and
            // decrement views below pass false with mask 7.
            CoreExtensionsKt.clicks$default(frameLayout, 0L, 0L, true, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$5$1(this, null), 3);
            MaterialTextView materialTextView = ((OfferItemBindingBase) holder.binding).incTextView;
            Intrinsics.e(materialTextView, "binding.incTextView");
            CoreExtensionsKt.clicks$default(materialTextView, 0L, 0L, false, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$5$2(this, null), 7);
            MaterialTextView materialTextView2 = ((OfferItemBindingBase) holder.binding).decTextView;
            Intrinsics.e(materialTextView2, "binding.decTextView");
            CoreExtensionsKt.clicks$default(materialTextView2, 0L, 0L, false, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$5$3(this, null), 7);
        }
    }
}
