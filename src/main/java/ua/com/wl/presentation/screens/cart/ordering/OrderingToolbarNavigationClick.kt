/*
 * Builds a new up-navigation click listener for the fragment on every call.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View

class OrderingToolbarNavigationClick(private val fragment: OrderingFragment) :
    () -> View.OnClickListener {
    override fun invoke() = OrderingToolbarNavigateUp(fragment)
}
