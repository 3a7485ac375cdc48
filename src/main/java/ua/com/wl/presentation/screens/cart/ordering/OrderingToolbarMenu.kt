/*
 * Supplies the menu_clear menu resource ID as a no-argument function.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.drofabeer.R

object OrderingToolbarMenu : () -> Int {
    override fun invoke() = R.menu.menu_clear
}
