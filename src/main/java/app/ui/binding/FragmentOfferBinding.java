/*
 * Keeps direct references to the offer screen's views, plus two mutable slots for the screen and
 * its view model. The constructor first hands the binding component, root and local field count to
 * ViewDataBinding. It then stores each view it receives in a final field, so the views stay fixed
 * for the binding's life. Nothing here reads or writes view content. The fragment and viewModel
 * fields start null and are assigned by callers after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.offer.OfferFragment;
import ua.com.wl.presentation.screens.offer.OfferFragmentVM;
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout;

/** An offer: its image, name, prices, texts, the pre-order stepper, info rows and promotion badges. */
public abstract class FragmentOfferBinding extends ViewDataBinding {
    public final MaterialTextView priceView;
    public final OverlapLayout discountLayout;
    public final ConstraintLayout amountLayout;
    public final View cartButton;
    public final MaterialTextView minusButton;
    public final RecyclerView infoRecycler;
    public final MaterialTextView plusButton;
    public final MaterialTextView warningView;
    public final MaterialTextView nameView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView permissionsTipView;
    public final MaterialTextView preOrderLabel;
    public final RelativeLayout bonusView;
    public final RecyclerView promoRecycler;
    public final NestedScrollView emptyView;
    public final MaterialTextView commentView;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatImageView imageView;
    /**
     * The constructor does not set this field, so it stays null until a caller assigns it; the
     * same holds for viewModel.
     */
    public OfferFragment fragment;
    public OfferFragmentVM viewModel;

    /**
     * Each view argument lands in the field with the same name by position only, so swapping two
     * arguments of the same type, such as minusButton and plusButton, compiles but wires the wrong
     * view.
     */
    public FragmentOfferBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialTextView priceView, OverlapLayout discountLayout, ConstraintLayout amountLayout, View cartButton,
            MaterialTextView minusButton, RecyclerView infoRecycler, MaterialTextView plusButton,
            MaterialTextView warningView, MaterialTextView nameView, MaterialTextView subtitleView,
            MaterialTextView permissionsTipView, MaterialTextView preOrderLabel, RelativeLayout bonusView,
            RecyclerView promoRecycler, NestedScrollView emptyView, MaterialTextView commentView,
            SwipeRefreshLayout swipeRefresh, AppCompatImageView imageView) {
        // A Java constructor must call its superclass first, so ViewDataBinding has the root
        // before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.priceView = priceView;
        this.discountLayout = discountLayout;
        this.amountLayout = amountLayout;
        this.cartButton = cartButton;
        this.minusButton = minusButton;
        this.infoRecycler = infoRecycler;
        this.plusButton = plusButton;
        this.warningView = warningView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.permissionsTipView = permissionsTipView;
        this.preOrderLabel = preOrderLabel;
        this.bonusView = bonusView;
        this.promoRecycler = promoRecycler;
        this.emptyView = emptyView;
        this.commentView = commentView;
        this.swipeRefresh = swipeRefresh;
        this.imageView = imageView;
    }
}
