/*
 * Collects the view model's coupons flow and passes each latest value to couponsAdapter on the
 * main dispatcher.
 */
package ua.com.wl.presentation.screens.home

import app.coroutines.AppDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun HomeFragment.observeCoupons() = viewModel?.coupons?.collectLatest {
    withContext(AppDispatchers.main()) {
        couponsAdapter.submitData(it)
    }
}
