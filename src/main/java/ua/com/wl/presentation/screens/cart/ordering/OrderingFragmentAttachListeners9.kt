package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent
import app.ui.binding.OrderingBindingBase

/**
 * Same pattern for the third search field: 500 ms debounce, empty text becomes a null query.
 */
internal suspend fun OrderingFragment.attachListeners9() {
    val view = (binding as? OrderingBindingBase)?.searchQueryThreeInput ?: return
    view.textFlow(500L, false)?.collect {
        val vm = viewModel as? OrderingFragmentVM ?: return@collect
        vm.events?.safeOffer(OrderingEvent.SearchQueryThree(it.nullIfEmpty()))
    }
}
