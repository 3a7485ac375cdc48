package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent
import app.ui.binding.OrderingBindingBase

/**
 * Forwards the first search field's text after 500 ms debounce; an empty string is sent as null,
 * meaning no query.
 */
internal suspend fun OrderingFragment.attachListeners7() {
    val view = (binding as? OrderingBindingBase)?.searchQueryOneInput ?: return
    view.textFlow(500L, false)?.collect {
        val vm = viewModel as? OrderingFragmentVM ?: return@collect
        vm.events?.safeOffer(OrderingEvent.SearchQueryOne(it.nullIfEmpty()))
    }
}
