package app.base.common.data.model.remote.orders.preorder.requests

import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderParams

/** A pre-order sent to a shop: who orders, for when, how, and the offers with their amounts. */
class ShopPreOrderRequest(
    val shopId: Int, val customerName: String, val date: String, val comment: String?, val params: PreOrderParams,
    val items: List<ShopPreOrderItem>
) {
    class Builder {
        var shopId: Int = 0
        var customerName: String? = null
        var date: String? = null
        var comment: String? = null
        var params: PreOrderParams? = null
        val items: MutableList<ShopPreOrderItem> = ArrayList()

        /**
         * Throws NullPointerException when customerName, date or params is unset, while shopId
         * stays 0. The items list is passed on as it is.
         */
        fun build() = ShopPreOrderRequest(shopId, customerName!!, date!!, comment, params!!, items)
    }
}

class ShopPreOrderItem(val count: Float, val price: Float) {
    class Builder {
        var count: Float = 0f
        var price: Float = 0f
    }
}
