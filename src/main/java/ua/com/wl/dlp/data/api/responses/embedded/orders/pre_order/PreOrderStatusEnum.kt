package ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order

/** Where a sent pre-order stands at the shop. */
enum class PreOrderStatusEnum { OPENED, REJECTED, CONFIRMED, PROCESSED, IN_DELIVERY, CLOSED }
