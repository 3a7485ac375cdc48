/*
 * Holds the news list, the pull-to-refresh that wraps it and a view-model slot. The constructor
 * stores both views after the superclass call and leaves viewModel null until a caller sets it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM;

/** The news feed: its list under a pull-to-refresh. */
public abstract class NewsFeedBindingBase extends ViewDataBinding {
    public final RecyclerView newsList;
    public final SwipeRefreshLayout swipeRefresh;
    public NewsFeedFragmentVM viewModel;

    public NewsFeedBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView newsList,
            SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.newsList = newsList;
        this.swipeRefresh = swipeRefresh;
    }
}
