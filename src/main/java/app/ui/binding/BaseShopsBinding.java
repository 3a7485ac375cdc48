/*
 * Binding base for the shops screen: the constructor stores the filter button, the shop list and
 * the swipe refresh layout in final fields, and viewModel stays null until set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.wl.presentation.screens.establishments.shops.ShopsFragmentVM;

/** The list of establishments with the city filter button. */
public abstract class BaseShopsBinding extends ViewDataBinding {
    public final FloatingActionButton filterButton;
    public final RecyclerView shopList;
    public final SwipeRefreshLayout swipeRefresh;
    public ShopsFragmentVM viewModel;

    /**
     * filterButton, shopList and swipeRefresh have distinct types, so a swapped argument fails to
     * compile.
     */
    public BaseShopsBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton filterButton,
            RecyclerView shopList, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.filterButton = filterButton;
        this.shopList = shopList;
        this.swipeRefresh = swipeRefresh;
    }
}
