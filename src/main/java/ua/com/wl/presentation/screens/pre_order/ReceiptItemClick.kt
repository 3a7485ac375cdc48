/*
 * Suspend click handler for one receipt row: it ignores its argument and passes the row product's
 * id to the adapter's optional onItemClick.
 */
package ua.com.wl.presentation.screens.pre_order

import ua.com.wl.dlp.data.api.responses.embedded.orders.preorder.receipt.ReceiptItem

class ReceiptItemClick(private val holder: PreOrderReceiptAdapter.ReceiptItemViewHolder,
    private val item: ReceiptItem)
    : suspend (Any?) -> Unit
{
    override suspend fun invoke(value: Any?) {
        holder.adapter.onItemClick ?.invoke(item.product().id())
    }
}
