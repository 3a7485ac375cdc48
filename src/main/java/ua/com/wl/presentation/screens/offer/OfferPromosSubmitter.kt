package ua.com.wl.presentation.screens.offer

import androidx.paging.PagingData
import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge
import app.offer.screen.OfferDetailsObserver

/**
 * Wraps a fixed list as a single page, replacing whatever the adapter held before.
 */
suspend fun OfferDetailsObserver.submitPromos(promos: List<OfferBadge>) {
    fragment.promoAdapter.submitData(PagingData.from(promos))
}
