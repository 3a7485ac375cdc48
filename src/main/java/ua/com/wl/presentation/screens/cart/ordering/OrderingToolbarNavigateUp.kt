/*
 * Click listener that asks the fragment's navigation controller to navigate up from the current
 * destination.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import androidx.navigation.fragment.findNavController

class OrderingToolbarNavigateUp(private val fragment: OrderingFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
