/*
 * Handles toolbar menu clicks: the clear item sets the fragment's cancel dialog visible and
 * reports handled; other items return false.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.MenuItem
import io.uployal.drofabeer.R

class OrderingToolbarMenuItemClick(private val fragment: OrderingFragment) :
    (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem) = when (item.itemId) {
        R.id.menu_item_clear -> {
            fragment.setCancelDialogVisible(true)
            true
        }
        else -> false
    }
}
