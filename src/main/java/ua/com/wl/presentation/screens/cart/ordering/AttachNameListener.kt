/*
 * Sends the name input's text to the view model as Name events, passing each value through
 * nullIfEmpty first.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent
import kotlinx.coroutines.flow.collect

suspend fun OrderingFragment.attachNameListener() {
  // With no binding there is nothing to observe, so the function returns at once.
  val nameInput = binding?.nameInput ?: return
  nameInput.textFlow(500L, false)
      .collect { value ->
        viewModel?.events?.safeOffer(OrderingEvent.Name(value.nullIfEmpty()))
      }
}
