/*
 * Request body naming the read notification, built through a small DSL: build { notificationId { 5
 * } } gives notificationId 5.
 */
package app.mobile.core.domain.api.models.requests.notifications

/** Which notification the consumer read. */
class NotificationsRequest(val notificationId: Int) {
    class Builder {
        /**
         * Stays 0 if the block never calls notificationId.
         */
        private var notificationId = 0

        fun notificationId(provider: () -> Int) { notificationId = provider() }

        fun build() = NotificationsRequest(notificationId)
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
