/*
 * Static binding adapters for pre-order details: one picks the status icon, the other looks up the
 * status label.
 */
package app.main.core.presentation.ui.adapters

import android.widget.ImageView
import android.widget.TextView
import app.client.main.data.remote.model.orders.preorder.details.PreOrderDetails
import io.uployal.drofabeer.R
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum

/** Binding adapters that show where a pre-order stands. */
object OrderStatusBindingAdapters {
    @JvmStatic
    fun setStatusIcon(view: ImageView, details: PreOrderDetails?) {
        // Only REJECTED shows the warning icon; null details or any other status shows the
        // takeaway icon.
        view.setImageResource(if (details?.status() == PreOrderStatusEnum.REJECTED) R.drawable.ic_warning_dark else R.drawable.ic_takeaway)
    }

    @JvmStatic
    fun setStatusText(view: TextView, details: PreOrderDetails?) {
        // Null details or a null status clears the text and returns.
        val status = details?.status() ?: return run { view.text = null }
        // The label is picked by enum ordinal, so the string array must list the statuses in enum
        // order, one entry each.
        view.text = view.resources.getStringArray(R.array.pre_order_statuses)[status.ordinal]
    }
}
