package app.offers.listeners.search

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import io.uployal.drofabeer.R

/** The arguments of the offer search: the shop searched and whether its cart is on. */
data class SearchOffersFragmentArgs(val shopId: Int, val isCartEnabled: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchOffersFragmentArgs(bundle.getInt("shop_id"), bundle.getBoolean("is_cart_enabled"))
    }
}

/** Where the offer search leads: an offer of the shop, or back to the catalogue. */
object SearchOffersFragmentDirections {
    fun actionSearchOffersFragmentToOfferFragment(offerId: Int, shopId: Int): NavDirections = object : NavDirections {
        override val actionId = R.id.offer
        override val arguments = Bundle().apply {
            putInt("offer_id", offerId)
            putInt("shop_id", shopId)
            // Cart and pre-order are always passed as on, whatever the search's own arguments
            // hold.
            putBoolean("is_cart_enabled", true)
            putBoolean("is_pre_order_allowed", true)
        }
    }

    fun actionSearchOffersFragmentToRubricsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_searchOffersFragment_to_rubricsFragment)
}
