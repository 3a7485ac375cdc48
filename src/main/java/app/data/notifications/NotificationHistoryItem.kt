package app.data.notifications

/**
 * A notification the consumer got: its text (plain, or a key of the app's strings with the push's
 * arguments), when, whether read, and the ids of what it is about.
 */
data class NotificationHistoryItem(
    @JvmField val id: Int,
    @JvmField val isRead: Boolean = false,
    @JvmField val eventType: String? = null,
    @JvmField val date: String? = null,
    @JvmField val title: String? = null,
    @JvmField val titleKey: String? = null,
    @JvmField val message: String? = null,
    @JvmField val messageKey: String? = null,
    @JvmField val messageArgs: List<String>? = null,
    @JvmField val notification: Notification? = null,
    @JvmField val details: Details = Details()
) {
    /** The push the notification came as. */
    data class Notification(@JvmField val pushType: PushType?)

    /** What the notification is about; the ids that fit its type are set. */
    data class Details(
        @JvmField val shopId: Int? = null,
        @JvmField val offerId: Int? = null,
        @JvmField val orderRateId: Int? = null,
        @JvmField val couponId: Int? = null,
        @JvmField val articleId: Int? = null,
        @JvmField val bookingId: Int? = null,
        @JvmField val promoId: Int? = null,
        @JvmField val preOrderId: Int? = null
    )

    /** The kinds of push, in the order the history's texts and icons go by. */
    enum class PushType {
        /**
         * Each constant's ordinal is its place in this list, so inserting or reordering constants
         * shifts the ordinal of every later one. Anything indexed by position must change along
         * with it, and new kinds are safest added at the end.
         */
        BONUSES_REWARD, RANK_REACHED, SHOP_BECAME_AVAILABLE, SHOW_QR_CODE, NEW_ORDER, SHOW_COUPON, SHOW_NEWS_ITEM,
        TABLE_RESERVATION, SHOW_PROMOTION, PRE_ORDER, SHOP_REWARD, YOUVE_GOT_REWARD, SHOW_NOTIFICATION, CASH_BACK
    }
}
