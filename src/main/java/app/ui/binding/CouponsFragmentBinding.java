/*
 * Declares the views of a layout holding a RecyclerView list inside a SwipeRefreshLayout, plus a
 * public slot for its CouponsFragmentVM. The constructor passes the binding component, root view
 * and observer slot count to ViewDataBinding, then keeps both views as final fields for callers to
 * use.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.presentation.screens.coupons.CouponsFragmentVM;

public abstract class CouponsFragmentBinding extends ViewDataBinding {

    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;

    public CouponsFragmentVM viewModel;

    public CouponsFragmentBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            RecyclerView itemList,
            SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);

        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }
}
