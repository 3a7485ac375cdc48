package app.ui.home

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.data.model.consumer.rank.ShopItem
import core.app.modules.domain.models.remote.dto.shop.Shop
import ua.com.wl.presentation.screens.home.HomeFragment

/** Shows the home booking block while the shop takes bookings and the consumer's rank is in force. */
class ShopRankObserver(private val fragment: HomeFragment, private val shop: Shop?) : Observer<ShopItem> {
    override fun onChanged(value: ShopItem) {
        // A null shop, permissions or flags hides the block. With no binding, nothing changes.
        fragment.binding?.bookingBlock?.isVisible =
            shop?.permissions?.isBookingAvailable == true && value.flags?.enabled == true
    }
}
