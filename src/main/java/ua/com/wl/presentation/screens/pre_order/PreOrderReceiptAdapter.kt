package ua.com.wl.presentation.screens.pre_order

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.extensions.clicks
import app.extensions.inflateLayout
import app.loyalty.core.presentation.base.adapters.BaseListAdapter
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder
import io.uployal.drofabeer.R
import ua.com.wl.dlp.data.api.responses.embedded.orders.preorder.receipt.ReceiptItem

/** The lines of a pre-order's receipt; a tapped line reports its product's id. */
class PreOrderReceiptAdapter : BaseListAdapter<ReceiptItem>() {
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReceiptItemViewHolder(parent.inflateLayout(R.layout.item_pre_order_receipt))

    inner class ReceiptItemViewHolder(itemView: View) : BaseViewHolder<ViewDataBinding, ReceiptItem>(itemView) {
        val adapter: PreOrderReceiptAdapter get() = this@PreOrderReceiptAdapter

        override fun onSafeBind(item: ReceiptItem) {
            rootView.clicks(scope = holderScope, clickListener = ReceiptItemClick(this, item))
        }
    }
}
