package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent

/**
 * Same pattern for the house field: 500 ms debounce, empty text becomes null.
 */
internal suspend fun OrderingFragment.attachHouseListener() {
    // Returns at once when the view is gone, collecting nothing.
    val view = binding?.houseInput ?: return
    view.textFlow(500L, false).collect {
        // Without a view model the text is dropped, but collecting continues.
        val vm = viewModel ?: return@collect
        vm.events.safeOffer(OrderingEvent.HouseQuery(it.nullIfEmpty()))
    }
}
