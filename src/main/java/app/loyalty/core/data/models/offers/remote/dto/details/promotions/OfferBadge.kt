package app.loyalty.core.data.models.offers.remote.dto.details.promotions

/** A promotion's badge on an offer: its text, and the promotion it opens. */
data class OfferBadge(@JvmField val promotionId: Int?, @JvmField val text: String?)
