/*
 * Wraps a shop so that invoking the action passes it to the adapter's shop-details callback;
 * nothing happens when that callback is unset.
 */
package ua.com.wl.presentation.screens.shop_selector

import core.app.modules.domain.models.remote.dto.shop.Shop
import core.app.modules.presentation.views.shopselector.ShopSelectorAdapter

class ShopDetailsClickAction(private val adapter: ShopSelectorAdapter, private val item: Shop) : Action {

    override operator fun invoke(): Any? {
        adapter.onShopDetailsClick?.invoke(item)
        return Unit
    }
}
