/*
 * Supplies the ic_nav_back drawable resource ID as a no-argument function.
 */
package ua.com.wl.presentation.screens.cart.ordering

import io.uployal.drofabeer.R

object OrderingToolbarNavigationIcon :
    () -> Int {
    override fun invoke() = R.drawable.ic_nav_back
}
