/*
 * Binding base for the loyalty card screen: the constructor stores its seven views in public final
 * fields, in declaration order, and viewModel is the one field set later.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.card.CardFragmentVM;

/** The loyalty card: the consumer's barcode, or the tips while the card is off. */
public abstract class CardBindingBase extends ViewDataBinding {
    public final AppCompatImageView accountSupportImageView;
    public final MaterialTextView consumerBlockedText;
    /**
     * barcodeImage is an ImageView, the kind BarcodeBindingAdapter.setBarcode fills with a 600 by
     * 200 bitmap, or clears when there is no format or code.
     */
    public final AppCompatImageView barcodeImage;
    public final MaterialCardView consumerBlockedCard;
    public final MaterialTextView barcodeText;
    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayoutCompat tipsLayout;
    public CardFragmentVM viewModel;

    /**
     * accountSupportImageView and barcodeImage share a type, as do the two text views, so swapping
     * them at a call site compiles and binds the wrong view.
     */
    public CardBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView accountSupportImageView, MaterialTextView consumerBlockedText,
            AppCompatImageView barcodeImage, MaterialCardView consumerBlockedCard, MaterialTextView barcodeText,
            SwipeRefreshLayout swipeRefresh, LinearLayoutCompat tipsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.accountSupportImageView = accountSupportImageView;
        this.consumerBlockedText = consumerBlockedText;
        this.barcodeImage = barcodeImage;
        this.consumerBlockedCard = consumerBlockedCard;
        this.barcodeText = barcodeText;
        this.swipeRefresh = swipeRefresh;
        this.tipsLayout = tipsLayout;
    }
}
