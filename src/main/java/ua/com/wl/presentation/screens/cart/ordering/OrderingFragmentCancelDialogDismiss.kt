/*
 * Callback taking a MaterialDialog that sets the fragment's cancel dialog not visible and ignores
 * the dialog argument.
 */
package ua.com.wl.presentation.screens.cart.ordering

import com.afollestad.materialdialogs.MaterialDialog

internal class OrderingFragmentCancelDialogDismiss(private val fragment: OrderingFragment) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.setCancelDialogVisible(false)
    }
}
