/*
 * Sends the email input's text to the view model as Email events.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent
import kotlinx.coroutines.flow.collect

suspend fun OrderingFragment.attachEmailListener() {
  val emailInput = binding?.emailInput ?: return
  // collect suspends while the flow keeps emitting, so call this from its own coroutine.
  emailInput.textFlow(500L, false)
      .collect { value ->
        viewModel?.events?.safeOffer(OrderingEvent.Email(value.nullIfEmpty()))
      }
}
