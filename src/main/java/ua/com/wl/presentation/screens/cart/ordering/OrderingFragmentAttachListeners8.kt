package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent
import app.ui.binding.OrderingBindingBase

/**
 * Same as the first search field, but for the second: debounced 500 ms, empty text sent as null.
 */
internal suspend fun OrderingFragment.attachListeners8() {
    val view = (binding as? OrderingBindingBase)?.searchQueryTwoInput ?: return
    view.textFlow(500L, false)?.collect {
        val vm = viewModel as? OrderingFragmentVM ?: return@collect
        vm.events?.safeOffer(OrderingEvent.SearchQueryTwo(it.nullIfEmpty()))
    }
}
