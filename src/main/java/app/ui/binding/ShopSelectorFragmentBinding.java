/*
 * Abstract data-binding base for the shop selector screen, keeping the shop RecyclerView, the
 * SwipeRefreshLayout that ShopSelectorFragmentBindingImpl takes from its root slot, and a public
 * ShopSelectorFragmentVM slot.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM;

public abstract class ShopSelectorFragmentBinding extends ViewDataBinding {

    public final RecyclerView shopList;

    public final SwipeRefreshLayout swipeRefresh;

    public ShopSelectorFragmentVM viewModel;

    public ShopSelectorFragmentBinding(Object bindingComponent, View root, int fieldCount, RecyclerView shopList, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, fieldCount);
        this.shopList = shopList;
        this.swipeRefresh = swipeRefresh;
    }

}
