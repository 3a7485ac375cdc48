/*
 * Collects offers and submits each value to noveltiesAdapter on the main dispatcher; a newer value
 * cancels an unfinished submission.
 */
package ua.com.wl.presentation.screens.home

import app.coroutines.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun HomeFragment.observeOffers() = viewModel?.offers?.collectLatest {
    withContext(AppDispatchers.main()) {
        noveltiesAdapter.submitData(it)
    }
}
