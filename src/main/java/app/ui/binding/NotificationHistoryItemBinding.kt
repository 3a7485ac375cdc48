package app.ui.binding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.data.notifications.NotificationHistoryItem
import ua.com.wl.presentation.views.binding.NotificationBodyCashBack
import ua.com.wl.presentation.views.binding.NotificationBodyCashBackWithChange
import ua.com.wl.presentation.views.binding.NotificationBodyGotReward
import ua.com.wl.presentation.views.binding.NotificationBodyOrder
import ua.com.wl.presentation.views.binding.NotificationBodyShopAvailable
import ua.com.wl.presentation.views.binding.NotificationBodyShopReward
import app.extensions.stringByName
import app.utils.DateDefaults
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R

class NotificationHistoryItemBinding @JvmOverloads constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    mBindings: Array<Any?> = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null)
) : BaseNotificationHistoryItemBinding(bindingComponent, root, 0, mBindings[1] as AppCompatImageView) {
    /**
     * Starts with every bit set, so the first pending-bindings check reports true before init
     * resets it to the full-invalidation bit.
     */
    var mDirtyFlags: Long = -1L
    val messageView: MaterialTextView
    val rootLayout: LinearLayoutCompat
    val titleView: MaterialTextView

    val timeView: MaterialTextView
    val iconView: ImageView

    init {
        leadingIcon.setTag(null)
        rootLayout = mBindings[0] as LinearLayoutCompat
        rootLayout.setTag(null)
        timeView = mBindings[2] as MaterialTextView
        timeView.setTag(null)
        iconView = mBindings[3] as ImageView
        iconView.setTag(null)
        titleView = mBindings[4] as MaterialTextView
        titleView.setTag(null)
        messageView = mBindings[5] as MaterialTextView
        messageView.setTag(null)
        // Ties this binding to the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidation bit; executeBindings tests mask 3, so this alone is
            // enough to redo every view.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Returns false for any other id, so the caller can treat that variable as not belonging to
     * this layout.
     */
    override fun setVariable(index: Int, value: Any?) =
        when (index) {
            // variable id of the bound item
            4 -> {
                item = value as NotificationHistoryItem?
                synchronized(this) {
                    // Ors in bit 1 so a pending full invalidation set earlier is kept.
                    mDirtyFlags = mDirtyFlags or 1
                }
                notifyPropertyChanged(4)
                super.requestRebind()
                true
            }
            else -> false
        }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0
        }
        // Read once before the branches; a null item or a null push type leaves this null, so
        // every ordinal switch falls to its else branch.
        val itemEntityType = item?.notification?.pushType
        // Bit 1 marks a changed item and bit 2 marks a full invalidation, so mask 3 rebinds on
        // either; with neither set, nothing is touched.
        if (dirtyFlags and 3L != 0L) {
            val questionsCount = when (true) {
                // A null item or a null read flag counts as unread, so the indicator stays visible
                // in those cases.
                item?.isRead -> View.GONE
                else -> View.VISIBLE
            }

            // the branches below are keyed by PushTypeEnum ordinals
            item?.also {
                // A null item leaves the previous icon in place; a known item with an unmapped or
                // null push type gets the bonuses icon.
                leadingIcon.setImageResource(
                    when (itemEntityType?.ordinal) {
                        1 -> R.drawable.ic_notifications_history_rank
                        2, 10 -> R.drawable.ic_notifications_history_shop
                        4, 9 -> R.drawable.ic_notifications_history_order

                        8 -> R.drawable.ic_notifications_history_promotion
                        5 -> R.drawable.ic_notifications_history_coupon
                        6 -> R.drawable.ic_notifications_history_article
                        0, 3, 11, 13 -> R.drawable.ic_notifications_history_bonuses
                        7 -> R.drawable.ic_notifications_history_booking
                        // Ordinal 12 chooses its icon from the event type, falling back to the
                        // gift icon for other events.
                        12 -> when (it.eventType) {
                            "notify_consumer_was_blocked" ->
                                R.drawable.ic_notifications_history_consumer_blocked

                            "notify_consumer_was_unblocked" ->
                                R.drawable.ic_notifications_history_consumer_unblocked

                            else -> R.drawable.ic_notifications_history_gift
                        }

                        else -> when (it.eventType) {
                            "notify_pre_order_was_payment_online" -> R.drawable.ic_notifications_history_bonuses
                            else -> R.drawable.ic_notifications_history_bonuses
                        }
                    }
                )
            }
            // With no item, the previous time text stays on the view.
            item?.let { timeView.text = DateDefaults.format("HH:mm", it.date) }
            iconView.visibility = questionsCount
            titleView.text = when (itemEntityType?.ordinal) {
                2 -> titleView.context.getString(R.string.TITLE_SHOP_BECAME_AVAILABLE)
                0, 1, 3, 6, 8 -> item?.title

                4 -> titleView.context.getString(R.string.TITLE_ORDER)
                7 -> titleView.context.getString(R.string.TITLE_TABLE_RESERVATION_STATUS_CHANGED)
                9 -> titleView.context.getString(R.string.TITLE_PRE_ORDER_STATUS_CHANGED)
                13 -> when (item?.messageKey) {
                    "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS" -> titleView.context.getString(R.string.TITLE_CASH_BACK_WITH_CHANGE)
                    else -> titleView.context.getString(R.string.TITLE_CASH_BACK)
                }

                // Ordinals 5 and 12 force a non-null item; a rebind for these types with the item
                // cleared throws.
                5, 12 -> titleView.context.stringByName(item!!.titleKey)

                10 -> titleView.context.getString(R.string.TITLE_SHOP_REWARD)
                11 -> titleView.context.getString(R.string.TITLE_YOUVE_GOT_REWARD)
                else -> when (item?.eventType) {
                    "notify_consumer_was_blocked" -> titleView.context.getString(R.string.TITLE_CONSUMER_BLOCKED)
                    "notify_consumer_was_unblocked" -> titleView.context.getString(R.string.TITLE_CONSUMER_UNBLOCKED)

                    else -> titleView.context.getString(R.string.TITLE_UNKNOWN)
                }
            }.also {
                // A null or empty title hides the view instead of leaving a blank line.
                titleView.visibility = when (true) {
                    it?.isNotEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
            }
            messageView.text = when (itemEntityType?.ordinal) {
                // Each takeIf requires an exact argument count; any other count leaves the text
                // null, which hides the message view.
                2 -> item?.messageArgs?.takeIf { it.size == 1 }?.let(NotificationBodyShopAvailable(messageView))

                4 -> item?.messageArgs?.takeIf { it.size == 1 }?.let(NotificationBodyOrder(messageView))

                5, 7, 9 ->
                    item?.messageArgs?.let {
                        // Arguments are spread into the named format string, so their count must
                        // match its placeholders; unlike other branches, no size check guards
                        // this.
                        messageView.context.stringByName(item!!.messageKey, *it.toTypedArray())
                    }

                10 -> item?.messageArgs?.takeIf { it.size == 2 }?.let(NotificationBodyShopReward(messageView))

                11 -> item?.messageArgs?.takeIf { it.size == 1 }?.let(NotificationBodyGotReward(messageView))

                0, 1, 3, 6, 8, 12 -> item?.message

                13 ->
                    when (item?.messageKey) {
                        "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS" ->
                            item?.messageArgs?.takeIf { it.size == 5 }?.let(NotificationBodyCashBackWithChange(messageView))

                        else -> item?.messageArgs?.takeIf { it.size == 3 }?.let(NotificationBodyCashBack(messageView))

                    }
                else -> when (item?.eventType) {
                    "notify_consumer_was_blocked", "notify_consumer_was_unblocked" -> item?.message

                    else -> messageView.context.getString(R.string.MESSAGE_UNKNOWN)
                }
            }.also {
                messageView.visibility = when (true) {
                    it?.isNotEmpty() -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false
}
