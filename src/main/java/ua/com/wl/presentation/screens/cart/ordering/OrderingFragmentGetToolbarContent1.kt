package ua.com.wl.presentation.screens.cart.ordering

import app.ui.ToolbarConfig

/**
 * Wires the toolbar: back icon with up-navigation, destination title, and a clear menu that opens
 * the cancel dialog.
 */
class OrderingFragmentGetToolbarContent1(private val fragment: OrderingFragment) :
    (ToolbarConfig.Builder) -> Unit {
    override fun invoke(it: ToolbarConfig.Builder) {
        it.navigationIcon(OrderingFragmentGetToolbarContent11)
        it.menu(OrderingFragmentGetToolbarContent12)
        it.title(OrderingFragmentGetToolbarContent13(fragment))
        it.navigationClick(OrderingFragmentGetToolbarContent14(fragment))
        it.onMenuItemClick = OrderingFragmentGetToolbarContent15(fragment)
    }
}
