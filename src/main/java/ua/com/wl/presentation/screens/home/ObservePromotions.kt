/*
 * Forwards each latest promotions value to promotionsAdapter, switching to the main dispatcher
 * before submitting it.
 */
package ua.com.wl.presentation.screens.home

import app.coroutines.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun HomeFragment.observePromotions() = viewModel?.promotions?.collectLatest {
    withContext(AppDispatchers.main()) {
        promotionsAdapter.submitData(it)
    }
}
