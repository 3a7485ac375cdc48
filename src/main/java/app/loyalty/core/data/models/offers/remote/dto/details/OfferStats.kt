package app.loyalty.core.data.models.offers.remote.dto.details

/** What the shop allows with an offer: stock, pre-order and delivery, and whether its picture shows in lists. */
data class OfferStats(
    @JvmField val stock: Boolean? = null,
    @JvmField val preOrderAllowed: Boolean? = null,
    @JvmField val deliveryAllowed: Boolean? = null,
    @JvmField val iconHidden: Boolean? = null,
    @JvmField val showIcon: Boolean? = null
)
