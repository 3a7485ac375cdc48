package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent

/**
 * Same as the city field, for the street: debounced 500 ms, empty text sent as null.
 */
internal suspend fun OrderingFragment.attachStreetListener() {
    // Returns at once when the view is gone, collecting nothing.
    val view = binding?.streetInput ?: return
    view.textFlow(500L, false).collect {
        // Without a view model the text is dropped, but collecting continues.
        val vm = viewModel ?: return@collect
        vm.events.safeOffer(OrderingEvent.StreetQuery(it.nullIfEmpty()))
    }
}
