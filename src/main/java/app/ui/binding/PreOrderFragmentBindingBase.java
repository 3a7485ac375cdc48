/*
 * Holds a sent pre-order screen's views and a view-model slot. The constructor stores the eight
 * passed views after the superclass call. viewModel stays null until a caller assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM;

/** A sent pre-order: number, date, status, receipt lines, delivery, payment and sums. */
public abstract class PreOrderFragmentBindingBase extends ViewDataBinding {
    public final MaterialTextView dateText;
    public final MaterialTextView titleText;
    /** Shows why the shop rejected the pre-order. */
    public final MaterialButton rejectionLayout;
    public final AppCompatImageView paymentMethodIcon;
    public final LinearLayoutCompat paymentMethodInfoLayout;
    public final RecyclerView recyclerView;
    /** The pre-order's content, shown once it is loaded. */
    public final NestedScrollView loadingView;
    public final SwipeRefreshLayout emptyView;
    /**
     * Unlike the final view fields, this field is public and mutable, so it can be reassigned at
     * any time after construction.
     */
    public PreOrderFragmentVM viewModel;

    /**
     * dateText and titleText share the MaterialTextView type, so only their order tells them
     * apart. Each of the other six arguments has its own type, so swapping any of those fails to
     * compile.
     */
    public PreOrderFragmentBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialTextView dateText,
            MaterialTextView titleText, MaterialButton rejectionLayout, AppCompatImageView paymentMethodIcon,
            LinearLayoutCompat paymentMethodInfoLayout, RecyclerView recyclerView, NestedScrollView loadingView,
            SwipeRefreshLayout emptyView) {
        // The superclass receives the binding component, root and local field count before any
        // view field is filled.
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.titleText = titleText;
        this.rejectionLayout = rejectionLayout;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodInfoLayout = paymentMethodInfoLayout;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
    }
}
