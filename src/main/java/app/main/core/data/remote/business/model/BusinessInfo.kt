package app.main.core.data.remote.business.model

/** The businesses of the chain that have blocked the consumer, comma-separated. */
class BusinessInfo(private val blockedConsumers: String?) {
    /**
     * Returned as stored, still comma-separated; may be null.
     */
    fun getBlockedConsumers(): String? = blockedConsumers
}
