package app.loyalty.core.presentation.base.adapters

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder

/** A paged list whose rows are BaseViewHolders; without a diff callback, items are the same when equal. */
abstract class BaseListAdapter<T : Any> @JvmOverloads constructor(diffCallback: DiffUtil.ItemCallback<T> = EqualItems()) :
    PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Items compare whole, so a changed field makes a new item: its row is removed and added, not
     * updated in place.
     */
    private class EqualItems<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }


    /**
     * Every holder must be a BaseViewHolder of T; any other type fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<*, T>).bind(getItem(position))
    }

    /** Shows the items as the list's one page, for as long as the lifecycle lasts. */
    fun setItems(items: List<T>, lifecycle: Lifecycle) = submitData(lifecycle, PagingData.from(items))

    /**
     * Only BaseViewHolders are told, which ends their scope and lifecycle; other holders are left
     * as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        (holder as? BaseViewHolder<*, *>)?.onRecycled()
    }
}
