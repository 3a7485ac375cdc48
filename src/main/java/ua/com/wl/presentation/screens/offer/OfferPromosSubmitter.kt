/*
 * Hands an offer's promotion badges to the fragment's paging adapter as one fixed page, either
 * from a caller's coroutine or launched in the fragment's lifecycleScope.
 */
package ua.com.wl.presentation.screens.offer

import androidx.paging.PagingData
import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge
import app.offer.screen.OfferDetailsObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun OfferDetailsObserver.submitPromos(promos: List<OfferBadge>) {
    // submitData suspends, so this must be called from a coroutine.
    fragment.promoAdapter.submitData(PagingData.from(promos))
}

/** Shows the badges once the screen is ready for them. */
fun OfferDetailsObserver.launchSubmitPromos(promos: List<OfferBadge>) = fragment.lifecycleScope.launch { submitPromos(promos) }
