package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.data.notifications.NotificationHistoryItem

/** A notification of the history: its icon, and the item it shows. */
abstract class BaseNotificationHistoryItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val leadingIcon: AppCompatImageView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    /**
     * Null until the item is set.
     */
    var item: NotificationHistoryItem? = null
}
