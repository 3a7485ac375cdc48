/*
 * Holds one offer row's views plus two mutable slots: the offer shown and the view holder that
 * owns the row. The constructor fixes the six views in final fields. offer and viewHolder stay
 * null until set, and afterwards they keep whatever value was last assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.data.models.offers.Offer;
import ua.com.wl.presentation.screens.offers.OffersAdapter;

/** A row of an offer list: picture, labels, price, and the pre-order stepper (minus, count, plus). */
public abstract class OfferItemBindingBase extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final MaterialTextView decTextView;
    public final MaterialTextView incTextView;
    public final MaterialTextView countText;
    public final FrameLayout priceLayout;
    public final AppCompatImageView thumbImageView;
    /**
     * This field changes only by assignment and nothing here clears it, so a reused binding keeps
     * its old offer until a new one is assigned.
     */
    public Offer offer;
    public OffersAdapter.OfferItemViewHolder viewHolder;

    public OfferItemBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView,
            MaterialTextView decTextView, MaterialTextView incTextView, MaterialTextView countText,
            FrameLayout priceLayout, AppCompatImageView thumbImageView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.decTextView = decTextView;
        this.incTextView = incTextView;
        this.countText = countText;
        this.priceLayout = priceLayout;
        this.thumbImageView = thumbImageView;
    }
}
