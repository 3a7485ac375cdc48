/*
 * Builds the content lists from the server. Offers, news, promotions and coupons come as paging
 * flows built by pages with the given config, and single items go through apiCall. Each
 * server-backed class passes its filters straight to the matching LoyaltyApi call.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.core.shared.data.domain.interactor.NewsFeedInteractor
import app.data.api.LoyaltyApi
import app.data.api.apiCall
import app.data.api.pages
import app.data.models.offers.Offer
import app.domain.interactors.OffersInteractor
import app.domain.interactors.SettingsInteractor
import app.shared.core.data.domain.params.cache.CachePreferenceFilter
import app.shared.core.logic.domain.interactors.CouponsInteractor
import app.shared.core.logic.domain.interactors.PromotionsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource

/** The offers of shops, page by page as the server sends them. */
class OffersInteractorImpl(private val api: LoyaltyApi) : OffersInteractor {
    /**
     * Without a source id an empty flow is returned and no request is made.
     */
    override fun fetchOffers(source: OffersSource, sourceId: Int?, promotionId: Int?, rubricId: Int?, page: Int,
                             cache: CachePreferenceFilter, config: PagingConfig): Flow<PagingData<Offer>> =
        if (sourceId == null) emptyFlow() else pages(config) { api.offers(sourceId, promotionId, rubricId, null, it) }

    override suspend fun loadOffer(shopId: Int, offerId: Int) = apiCall { api.offer(shopId, offerId) }

    override suspend fun loadRubrics(shopId: Int) = apiCall { api.rubrics(shopId) }

    /**
     * The search overload sends the same offers call with the promotion and rubric filters null
     * and the query set.
     */
    override fun fetchOffers(source: OffersSource, sourceId: Int?, query: String?, page: Int, config: PagingConfig): Flow<PagingData<Offer>> =
        if (sourceId == null) emptyFlow() else pages(config) { api.offers(sourceId, null, null, query, it) }
}

/** The news of a shop or of a city. */
class NewsFeedInteractorImpl(private val api: LoyaltyApi) : NewsFeedInteractor {
    /**
     * Either id may be null; both are passed as they are.
     */
    override fun fetchNews(shopId: Int?, cityId: Int?, config: PagingConfig) = pages(config) { api.news(shopId, cityId, it) }
}

/** The promotions of a shop (or of all shops), sorted as asked. */
class PromotionsInteractorImpl(private val api: LoyaltyApi) : PromotionsInteractor {
    /**
     * A city source sends no shop id, so the server gets no shop filter. The sort is sent as the
     * enum's name, PERCENT_DESC or ACTIVE_DATE.
     */
    override fun fetchPromotions(source: PromoSource, sourceId: Int?, orderBy: PromoOrderBy, config: PagingConfig) =
        pages(config) { api.promotions(if (source == PromoSource.SHOP) sourceId else null, orderBy.name, it) }

    override suspend fun getPromotion(id: Int) = apiCall { api.promotion(id) }
}

/** The consumer's coupons. */
class CouponsInteractorImpl(private val api: LoyaltyApi) : CouponsInteractor {
    override fun fetchCoupons(config: PagingConfig) = pages(config) { api.coupons(it) }
}

/** The app's settings the consumer changes; none are kept on the server. */
class SettingsInteractorImpl : SettingsInteractor
