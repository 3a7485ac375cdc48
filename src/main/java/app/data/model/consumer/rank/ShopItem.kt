package app.data.model.consumer.rank

/** The consumer's rank: its title, place and how far to the next one, in percent. */
data class ShopItem(
    @JvmField val title: String? = null,
    @JvmField val position: Int? = null,
    val progress: Float = 0f,
    @JvmField val flags: Flags? = null
) {
    /**
     * Gson leaves enabled null when the server omits it, so null differs from false.
     */
    data class Flags(@JvmField val enabled: Boolean?)
}
