/*
 * Opens the transactions history destination through the home nav controller with empty arguments,
 * and does nothing when no controller is found.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import app.extensions.findNavControllerById
import io.uployal.drofabeer.R

class HomeFragmentOpenTransactions(
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        fragment.findNavControllerById(R.id.homeFragment)
            ?.navigate(R.id.transactionsHistory, Bundle())
    }
}
