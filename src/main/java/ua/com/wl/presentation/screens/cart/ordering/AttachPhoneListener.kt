/*
 * Sends the phone input's text to the view model as Phone events.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.extensions.nullIfEmpty
import app.extensions.safeOffer
import app.extensions.textFlow
import app.presentation.ordering.OrderingEvent
import kotlinx.coroutines.flow.collect

suspend fun OrderingFragment.attachPhoneListener() {
  val phoneInput = binding?.phoneInput ?: return
  phoneInput.textFlow(500L, false)
      .collect { value ->
        viewModel?.events?.safeOffer(
            OrderingEvent.Phone(value.nullIfEmpty()?.trimLeadingZero())
        )
      }
}
