/*
 * Builds the paged flows for the home widgets. Each default fetch turns a page size and a widget's
 * config into a paging config and passes it to its interactor. Offer pages can also be merged with
 * the amounts held in the shop's pre-order.
 */
package app.shared.core.logic.utils.mapping

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.data.models.offers.Offer
import app.domain.interactors.CartInteractor
import app.domain.interactors.OffersInteractor
import app.shared.core.data.domain.params.cache.CachePreferenceFilter
import app.shared.core.logic.domain.interactors.CouponsInteractor
import app.shared.core.logic.domain.interactors.PromotionsInteractor
import app.shared.core.logic.models.remote.responses.coupons.Coupon
import app.shared.core.logic.models.remote.responses.promotions.Promotion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource

/** Pages of pageSize items, as a widget of that size loads them. */
private fun pages(pageSize: Int, widgetSize: PagingConfig) =
    PagingConfig(pageSize, widgetSize.prefetchDistance, false, pageSize)

/**
 * Passes the caller's source and id, fixed null, null and 1 for the next three arguments, and a
 * filter with isCachePreferred false.
 */
fun OffersInteractor.fetchOffersDefault(source: OffersSource, sourceId: Int, pageSize: Int, widgetSize: PagingConfig): Flow<PagingData<Offer>> =
    fetchOffers(source, sourceId, null, null, 1, CachePreferenceFilter(), pages(pageSize, widgetSize))

/** The offers with their amounts in the shop's pre-order as the app holds it; the pages must be cached. */
fun Flow<PagingData<Offer>>.withPreOrderAmounts(cart: CartInteractor, shopId: Int): Flow<PagingData<Offer>> =
    combine(cart.preOrderOffers(shopId)) { pages, held ->
        pages.map { offer -> offer.copy(quantity = held.firstOrNull { it.id == offer.id }?.quantity ?: 0f) }
    }

/**
 * As in each default fetch here, with pageSize 5 and a widget config prefetching 2, pages load 5
 * items first and 5 at a time after. The next load starts 2 items from the end, and no
 * placeholders show.
 */
fun PromotionsInteractor.fetchPromosDefault(source: PromoSource, sourceId: Int, orderBy: PromoOrderBy, pageSize: Int, widgetSize: PagingConfig): Flow<PagingData<Promotion>> =
    fetchPromotions(source, sourceId, orderBy, pages(pageSize, widgetSize))

fun CouponsInteractor.fetchPagedDefault(pageSize: Int, widgetSize: PagingConfig): Flow<PagingData<Coupon>> =
    fetchCoupons(pages(pageSize, widgetSize))
