package ua.com.wl.data.extensions

import app.data.notifications.NotificationHistoryItem
import app.data.notifications.NotificationHistoryItem.PushType

/** Where tapping a notification of the history leads. */
enum class NotificationOverallType {
    /**
     * NONE is where a notification leads when it has no push type, or is a general one that names
     * no offer.
     */
    CARD, RANK, SHOP, OFFER, ORDER_RATE, COUPON, ARTICLE, BOOKING, PROMO, PRE_ORDER, TRANSACTIONS_HISTORY, NONE
}

/** The screen the notification is about, by its push; a general notification leads to the offer it names, if any. */
val NotificationHistoryItem.overallType: NotificationOverallType
    get() = when (notification?.pushType) {
        PushType.SHOW_QR_CODE -> NotificationOverallType.CARD
        PushType.RANK_REACHED -> NotificationOverallType.RANK
        PushType.SHOP_BECAME_AVAILABLE, PushType.SHOP_REWARD -> NotificationOverallType.SHOP
        // A new order leads to rating it, not to the order itself.
        PushType.NEW_ORDER -> NotificationOverallType.ORDER_RATE
        PushType.SHOW_COUPON -> NotificationOverallType.COUPON
        PushType.SHOW_NEWS_ITEM -> NotificationOverallType.ARTICLE
        PushType.TABLE_RESERVATION -> NotificationOverallType.BOOKING
        PushType.SHOW_PROMOTION -> NotificationOverallType.PROMO
        PushType.PRE_ORDER -> NotificationOverallType.PRE_ORDER
        // All three reward pushes open the same transactions history.
        PushType.BONUSES_REWARD, PushType.YOUVE_GOT_REWARD, PushType.CASH_BACK -> NotificationOverallType.TRANSACTIONS_HISTORY
        PushType.SHOW_NOTIFICATION -> if (details.offerId != null) NotificationOverallType.OFFER else NotificationOverallType.NONE
        // The when has no else, so a new PushType won't compile until it is mapped here.
        null -> NotificationOverallType.NONE
    }
