/*
 * Gives the title of the fragment's current destination, or null when there is no current
 * destination.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.currentDestination
import app.extensions.title

class OrderingToolbarTitle(private val fragment: OrderingFragment) :
    () -> String? {
    override fun invoke() = fragment.currentDestination?.title
}
