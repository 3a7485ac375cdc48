package app.ui.common.data.model.remote.dto.shop

/** How much of an offer the consumer's pre-order at its shop holds. */
data class PreOrderInfo(@JvmField val count: Float)
