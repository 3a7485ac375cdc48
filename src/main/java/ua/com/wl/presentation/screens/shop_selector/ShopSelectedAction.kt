/*
 * Wraps a shop so that invoking the action passes it to the adapter's shop-selected callback; it
 * is skipped when none is set.
 */
package ua.com.wl.presentation.screens.shop_selector

import core.app.modules.domain.models.remote.dto.shop.Shop
import core.app.modules.presentation.views.shopselector.ShopSelectorAdapter

class ShopSelectedAction(private val adapter: ShopSelectorAdapter, private val item: Shop) : Action {

    override operator fun invoke(): Any? {
        adapter.onShopSelected?.invoke(item)
        return Unit
    }
}
