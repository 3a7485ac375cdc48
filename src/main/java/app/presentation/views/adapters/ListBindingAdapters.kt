package app.presentation.views.adapters

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.presentation.state.ImageSource
import app.presentation.views.recycler.layout.LayoutMode

/** Binding adapters that show a list by its state. */
object NewsFeedStateAdapter {
    /** The progress shows while the first page loads. */
    @JvmStatic
    fun bindProgress(view: ProgressBar, state: ImageSource?) {
        // Only Loading shows the progress. A null state hides it.
        view.visibility = if (state is ImageSource.Loading) View.VISIBLE else View.GONE
    }

    /** The content shows once items are loaded. */
    @JvmStatic
    fun bindContent(view: View, state: ImageSource?) {
        // INVISIBLE keeps the content's space. Empty, Error and null all hide the content too.
        view.visibility = if (state is ImageSource.PagingUiStateLoaded) View.VISIBLE else View.INVISIBLE
    }

    /** The pull-to-refresh spins while a refresh runs. */
    @JvmStatic
    fun bindRefreshing(view: SwipeRefreshLayout, state: ImageSource?) {
        // This only ever stops the spinner. The swipe starts it, so Loading leaves it as it is.
        if (state !is ImageSource.Loading) view.isRefreshing = false
    }
}

/** Binding adapters that set a list up. */
object NewsFeedRecyclerAdapter {
    @JvmStatic
    fun setLayoutMode(view: RecyclerView, mode: LayoutMode) {
        // A layout manager can belong to one RecyclerView only, so the mode gives a new one on
        // each bind.
        view.layoutManager = mode.layoutManager(view.context)
    }

    /** Sets the list's one decoration. */
    @JvmStatic
    fun setItemDecoration(view: RecyclerView, decoration: RecyclerView.ItemDecoration) {
        // Earlier decorations are removed first, so rebinding never adds the spacing twice.
        while (view.itemDecorationCount > 0) view.removeItemDecorationAt(0)
        view.addItemDecoration(decoration)
    }

    @JvmStatic
    fun setHasFixedSize(view: RecyclerView, fixed: Boolean) {
        // True lets the list skip re-measuring on item changes. That holds only while those
        // changes never change the list's own size.
        view.setHasFixedSize(fixed)
    }

    @JvmStatic
    fun setNestedScrolling(
view: RecyclerView, enabled: Boolean) {
        // False keeps the list out of nested scrolling, so a parent such as a NestedScrollView
        // does the scrolling.
        view.isNestedScrollingEnabled = enabled
    }
}
