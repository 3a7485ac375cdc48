package app.shared.core.logic.models.remote.responses.promotions

/** A promotion as lists show it. */
data class Promotion(@JvmField val id: Int, @JvmField val title: String? = null, @JvmField val imageUrl: String? = null)
