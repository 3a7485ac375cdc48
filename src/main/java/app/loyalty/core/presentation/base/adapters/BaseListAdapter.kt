package app.loyalty.core.presentation.base.adapters

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder

/** A paged list whose rows are BaseViewHolders; without a diff callback, items are the same when equal. */
abstract class BaseListAdapter<T : Any> @JvmOverloads constructor(diffCallback: DiffUtil.ItemCallback<T> = EqualItems()) :
    PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private class EqualItems<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }


    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<*, T>).bind(getItem(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder<*, *>)?.onRecycled()
    }
}
