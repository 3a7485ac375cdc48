/*
 * Opens the ranks screen when the view model yields a rank. Otherwise it switches the main
 * navigator to the card tab.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import app.extensions.findNavControllerById
import app.extensions.viewLifecycleScope
import io.uployal.drofabeer.R
import kotlinx.coroutines.launch

class HomeFragmentOpenRanks(
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        fragment.viewLifecycleScope.launch {
            val rank = fragment.viewModel?.let {
                it.fetchRank()
            }
            // A missing view model also counts as no rank and leads to the card tab.
            if (rank == null) {
                fragment.mainNavigator?.selectNavItem(R.id.nav_item_card, false)
            } else {
                fragment.findNavControllerById(R.id.homeFragment)?.navigate(R.id.ranks, Bundle())
            }
        }
    }
}
