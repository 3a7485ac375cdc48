/*
 * Holds a promotion screen's views and a view-model slot. The constructor hands the binding
 * component, root and local field count to ViewDataBinding. It then stores the eleven passed views
 * in final fields. viewModel stays null until a caller assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM;

/** A promotion: its image, type, title, terms and description, and the offers it covers. */
public abstract class PromotionBindingBase extends ViewDataBinding {
    public final MaterialTextView datesText;
    public final MaterialTextView tipText;
    /**
     * descriptionList and offersList are both RecyclerViews, so each needs its own adapter and
     * layout manager before it shows anything.
     */
    public final RecyclerView descriptionList;
    public final MaterialTextView titleText;
    public final LinearLayoutCompat detailsContainer;
    public final RecyclerView offersList;
    public final LinearLayoutCompat amountContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatImageView thumbImageView;
    public final FrameLayout imageContainer;
    public final MaterialTextView typeText;
    public PromotionFragmentVM viewModel;

    /**
     * Four MaterialTextView arguments (datesText, tipText, titleText, typeText), two RecyclerViews
     * and two LinearLayoutCompats are told apart only by position. Reordering same-typed arguments
     * compiles but wires the wrong views.
     */
    public PromotionBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialTextView datesText, MaterialTextView tipText, RecyclerView descriptionList,
            MaterialTextView titleText, LinearLayoutCompat detailsContainer, RecyclerView offersList,
            LinearLayoutCompat amountContainer, SwipeRefreshLayout refreshLayout,
            AppCompatImageView thumbImageView, FrameLayout imageContainer, MaterialTextView typeText) {
        super(bindingComponent, root, localFieldCount);
        this.datesText = datesText;
        this.tipText = tipText;
        this.descriptionList = descriptionList;
        this.titleText = titleText;
        this.detailsContainer = detailsContainer;
        this.offersList = offersList;
        this.amountContainer = amountContainer;
        this.refreshLayout = refreshLayout;
        this.thumbImageView = thumbImageView;
        this.imageContainer = imageContainer;
        this.typeText = typeText;
    }
}
