package app.shared.core.logic.utils.mapping

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.models.offers.Offer
import app.domain.interactors.OffersInteractor
import app.shared.core.data.domain.params.cache.CachePreferenceFilter
import app.shared.core.logic.domain.interactors.CouponsInteractor
import app.shared.core.logic.domain.interactors.PromotionsInteractor
import app.shared.core.logic.models.remote.responses.coupons.Coupon
import app.shared.core.logic.models.remote.responses.promotions.Promotion
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource

/** Pages of pageSize items, as a widget of that size loads them. */
private fun pages(pageSize: Int, widgetSize: PagingConfig) =
    PagingConfig(pageSize, widgetSize.prefetchDistance, false, pageSize)

fun OffersInteractor.fetchOffersDefault(source: OffersSource, sourceId: Int, pageSize: Int, widgetSize: PagingConfig): Flow<PagingData<Offer>> =
    fetchOffers(source, sourceId, null, null, 1, CachePreferenceFilter(), pages(pageSize, widgetSize))

fun PromotionsInteractor.fetchPromosDefault(source: PromoSource, sourceId: Int, orderBy: PromoOrderBy, pageSize: Int, widgetSize: PagingConfig): Flow<PagingData<Promotion>> =
    fetchPromotions(source, sourceId, orderBy, pages(pageSize, widgetSize))

fun CouponsInteractor.fetchPagedDefault(pageSize: Int, widgetSize: PagingConfig): Flow<PagingData<Coupon>> =
    fetchCoupons(pages(pageSize, widgetSize))
