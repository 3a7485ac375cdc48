/*
 * Shows the home screen's empty stub only when the UI state is an ImageSource.Error caused by an
 * IOException and the shop's pre-order flag is not true. The shop is fetched once in the
 * fragment's lifecycle scope before the state is observed.
 */
package ua.com.wl.presentation.screens.home

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.extensions.viewModelContext
import app.presentation.state.ImageSource
import java.io.IOException

internal fun HomeFragment.setStubVisibility() {
    lifecycleScope.launch {
        // The shop is read once, before observing, so every later state is judged against this
        // same flag. A null view model or shop leaves the flag null, which allows the stub.
        val shop = viewModel?.fetchShop()
        viewModel?.let { vm ->
            vm.uiState.asLiveData(vm.viewModelContext()).observe(this@setStubVisibility) { state ->
                val isEmptyState = state is ImageSource.Error && state.throwable is IOException
                val flag = shop?.permissions?.isPreOrderAvailable
                // The stub can only be shown while the shop flag is unset or false
                if (flag == null || flag == false) {
                    if (isEmptyState) {
                        binding?.emptyStub?.root?.visibility = View.VISIBLE
                    } else {
                        binding?.emptyStub?.root?.visibility = View.GONE
                    }
                } else {
                    binding?.emptyStub?.root?.visibility = View.GONE
                }
            }
        }
    }
}
