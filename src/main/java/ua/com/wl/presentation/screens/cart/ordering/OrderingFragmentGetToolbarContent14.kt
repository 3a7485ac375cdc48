package ua.com.wl.presentation.screens.cart.ordering

import android.view.View

/**
 * Builds a new click listener each time the toolbar asks for one.
 */
class OrderingFragmentGetToolbarContent14(private val fragment: OrderingFragment) :
    () -> View.OnClickListener {
    override fun invoke() = OrderingFragmentGetToolbarContent14A(fragment)
}
