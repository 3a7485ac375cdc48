package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

/** Whether the shop's operator calls back to confirm a pre-order; value is the request's name for it. */
enum class PreOrderOperatorCallback(val value: String) { WAIT_FOR_CALL("CALL"), NO_CALL("NO_CALL") }
