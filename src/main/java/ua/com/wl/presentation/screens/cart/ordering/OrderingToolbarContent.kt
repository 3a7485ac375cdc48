/*
 * Builds the ordering screen's toolbar: a fixed navigation icon and menu, with a title, a
 * navigation click and a menu item handler that are each given the fragment.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.ui.ToolbarConfig

class OrderingToolbarContent(private val fragment: OrderingFragment) :
    (ToolbarConfig.Builder) -> Unit {
    override fun invoke(it: ToolbarConfig.Builder) {
        it.navigationIcon(OrderingToolbarNavigationIcon)
        it.menu(OrderingToolbarMenu)
        it.title(OrderingToolbarTitle(fragment))
        it.navigationClick(OrderingToolbarNavigationClick(fragment))
        it.onMenuItemClick = OrderingToolbarMenuItemClick(fragment)
    }
}
