/*
 * Watches the view model's shop and, for each shop value, starts observing the rank.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.Observer
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.ui.home.ShopRankObserver

internal fun HomeFragment.bookingBlockVisibility() {
    viewModel?.shop?.observe(this@bookingBlockVisibility, object : Observer<Shop?> {
        override fun onChanged(value: Shop?) {
            // The ShopRankObserver receives this fragment and the current shop, which may be null.
            viewModel?.rank?.observe(
                this@bookingBlockVisibility,
                ShopRankObserver(this@bookingBlockVisibility, value)
            )
        }
    })
}
