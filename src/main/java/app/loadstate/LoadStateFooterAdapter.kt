package app.loadstate

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The foot of a paged list: a spinner while the next page loads. */
class LoadStateFooterAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {
    /**
     * LoadStateAdapter shows an item while loading and on error, so a failed load also shows the
     * spinner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) = Unit
}
