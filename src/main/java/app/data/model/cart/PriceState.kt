package app.data.model.cart

/** The current pre-order of the shop: how many offers, their price, and whether prices are shown. */
data class PriceState(@JvmField val count: Int = 0, @JvmField val price: Float = 0f, @JvmField val visible: Boolean = true) {
    fun isVisible(): Boolean = visible
}
