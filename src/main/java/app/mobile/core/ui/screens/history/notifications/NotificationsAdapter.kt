/*
 * A paged list that mixes DateSeparator entries with notification items. The view type is the
 * layout resource itself, which is inflated through data binding. Binding then either sets the
 * date text or sets the item variable and a click handler. A shared Diff matches notifications by
 * id and everything else by equality.
 */
package app.mobile.core.ui.screens.history.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.notifications.NotificationHistoryItem
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder
import app.ui.common.binding.ItemListSeparatorDateBinding
import io.uployal.drofabeer.R

/** The date of a day, before its first notification. */
data class DateSeparator(val date: String)

/** The notifications history: notifications and the dates between their days; a tap hands the notification on. */
class NotificationsAdapter : PagingDataAdapter<Any, NotificationsAdapter.ViewHolder>(Diff) {
    /**
     * The click lambda reads this property at tap time, so a handler assigned later still reaches
     * rows already bound.
     */
    var onItemClick: (NotificationHistoryItem) -> Unit = {}

    /**
     * peek reads the item without triggering a page load; positions at or past itemCount, and null
     * placeholders, fall back to the notification layout.
     */
    override fun getItemViewType(position: Int) =
        if (position < itemCount && peek(position) is DateSeparator) R.layout.item_list_separator_date else R.layout.item_notification_history

    /**
     * viewType is a layout id, passed straight to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem may return null for a placeholder; null matches neither branch, so the row keeps
        // whatever it showed before.
        when (val item = getItem(position)) {
            is DateSeparator -> (holder.binding as ItemListSeparatorDateBinding).dateView.text = item.date
            is NotificationHistoryItem -> {
                // Uses the same variable id as BaseViewHolder, so the notification layout's item
                // variable must be generated under that id.
                holder.binding.setVariable(BaseViewHolder.ITEM_VARIABLE, item)
                holder.binding.executePendingBindings()
                holder.itemView.setOnClickListener { onItemClick(item) }
            }
        }
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<Any>() {
        /**
         * Notifications match by id; separators match by equals on their date, so two separators
         * with the same date count as one item.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            if (oldItem is NotificationHistoryItem && newItem is NotificationHistoryItem) oldItem.id == newItem.id else oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
