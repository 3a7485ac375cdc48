package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent

/**
 * Forwards the city field's text after 500 ms debounce; an empty string is sent as null,
 * meaning no query.
 */
internal suspend fun OrderingFragment.attachCityListener() {
    // Returns at once when the view is gone, collecting nothing.
    val view = binding?.cityInput ?: return
    view.textFlow(500L, false).collect {
        // An event arriving after the view model is gone is dropped, but collecting goes on.
        val vm = viewModel ?: return@collect
        vm.events.safeOffer(OrderingEvent.CityQuery(it.nullIfEmpty()))
    }
}
