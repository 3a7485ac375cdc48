package ua.com.wl.presentation.screens.cart.ordering

import d.a.a.c

/**
 * Dismissing the cancel dialog only hides it; nothing is cancelled here.
 */
internal class OrderingFragmentCancelPreOrder1(private val fragment: OrderingFragment) :
    (c) -> Unit {
    override fun invoke(dialog: c) {
        fragment.setCancelDialogVisible(false)
    }
}
