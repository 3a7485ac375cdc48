/*
 * Backs the home screen by exposing the current shop, the consumer's rank and balance as LiveData,
 * paged news, offers and promotions feeds scoped to the current shop, and a coupons feed not tied
 * to any shop. Each shop-scoped stream subscribes to observeCurrentShop with the configurator's
 * location and city flags and goes through transformLatest, so a shop change cancels the previous
 * inner stream and starts one for the new id. The suspend methods look up the current shop on
 * demand instead of reading the observed streams. onInit starts QR code generation in the
 * background.
 */
package ua.com.wl.presentation.screens.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.coroutines.AppDispatchers
import app.domain.interactors.CartInteractor
import app.domain.interactors.ConsumerInteractor
import app.shared.core.logic.domain.interactors.CouponsInteractor
import app.core.shared.data.domain.interactor.NewsFeedInteractor
import app.domain.interactors.OffersInteractor
import app.shared.core.logic.domain.interactors.PromotionsInteractor
import app.domain.interactors.ShopsInteractor
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem
import app.data.model.consumer.rank.ShopItem
import app.data.models.offers.Offer
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.shared.core.logic.models.remote.responses.coupons.Coupon
import ua.com.wl.data.models.feed.news.item.NewsItem
import app.shared.core.logic.models.remote.responses.promotions.Promotion
import app.shared.local.storage.data.proto.model.BusinessDataStore
import app.mapping.createEmptyFlow
import app.mapping.createFlow
import app.mapping.currentShopError
import app.core.shared.data.util.flow.fetchGridDefault
import app.shared.core.logic.utils.mapping.fetchOffersDefault
import app.shared.core.logic.utils.mapping.withPreOrderAmounts
import app.shared.core.logic.utils.mapping.fetchPagedDefault
import app.shared.core.logic.utils.mapping.fetchPromosDefault
import app.mapping.smallPagingConfig
import app.extensions.ioViewModelContext
import app.presentation.state.ImageSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersSource
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoSource

/**
 * The three unmarked constructor parameters are used only while the feed properties are
 * initialized, so they are not kept as fields.
 */
class HomeFragmentVM(
        application: Application,
        couponsInteractor: CouponsInteractor,
        newsFeedInteractor: NewsFeedInteractor,
        promotionsInteractor: PromotionsInteractor,
        private val configurator: Configurator,
        private val cartInteractor: CartInteractor,
        private val shopsInteractor: ShopsInteractor,
        private val offersInteractor: OffersInteractor,
        private val consumerInteractor: ConsumerInteractor,
        private val businessDataStore: BusinessDataStore) : StatelessFragmentViewModel(application) {

    /**
     * Assigned in init rather than inline; it holds the full shop details for the current shop,
     * not the shorter item that observeCurrentShop emits.
     */
    @JvmField val shop: LiveData<Shop?>

    /**
     * Collected with the IO context from ioViewModelContext, so upstream interactor work runs off
     * the main thread while observers still receive values as LiveData.
     */
    @JvmField val rank: LiveData<ShopItem> = consumerInteractor.rankFlow()
            .asLiveData(context = ioViewModelContext())

    @JvmField val consumer: LiveData<BalanceItem?> = consumerInteractor.balanceFlow()
            .asLiveData(context = ioViewModelContext())

    init {
        businessDataStore.businessInfoFlow()
                .asLiveData(context = ioViewModelContext())
        // The current shop item only supplies an id; observeShop for that id provides the Shop
        // value that is exposed.
        shop = shopsInteractor
                .observeCurrentShop(
                        hasLocation = configurator.hasLocation(),
                        hasCity = configurator.hasCity())
                .transformLatest { shopItem ->
                    val shopId = shopItem?.id
                    // With no current shop id, the empty flow is emitted instead, so observers
                    // receive nothing for that period rather than details left over from the
                    // previous shop.
                    if (shopId != null) emitAll(shopsInteractor.observeShop(shopId))
                    else emitAll(createEmptyFlow())
                }.asLiveData(context = ioViewModelContext())
    }

    /**
     * Each paged feed re-subscribes to the current shop separately, so a shop change restarts
     * news, offers and promotions independently; with no shop id they emit the flow from
     * createFlow. cachedIn(viewModelScope) on each feed keeps its loaded pages across collector
     * changes such as configuration changes, so a re-collecting fragment does not refetch from
     * page one; the cache is cleared when the view model is cleared.
     */
    val newsFeed: Flow<PagingData<NewsItem>> = shopsInteractor
            .observeCurrentShop(
                    hasLocation = configurator.hasLocation(),
                    hasCity = configurator.hasCity())
            .transformLatest { shopItem ->
                val shopId = shopItem?.id
                if (shopId != null) emitAll(newsFeedInteractor
                        .fetchGridDefault(shopId = shopId, pageSize = configurator.pageSize(),
                                widgetSize = smallPagingConfig()))
                else emitAll(createFlow())
            }.cachedIn(viewModelScope)

    /**
     * Follows the same per-shop restart pattern as newsFeed, but the pages are also combined with
     * this shop's cart pre-order amounts.
     */
    val offers: Flow<PagingData<Offer>> = shopsInteractor
            .observeCurrentShop(
                    hasLocation = configurator.hasLocation(),
                    hasCity = configurator.hasCity())
            .transformLatest { shopItem ->
                val shopId = shopItem?.id
                // The inner cachedIn caches the fetched offer pages for this shop before
                // withPreOrderAmounts decorates them. When the decorated flow is collected again,
                // it reuses those pages instead of refetching, and the outer cachedIn then caches
                // the decorated result.
                if (shopId != null) emitAll(offersInteractor
                        .fetchOffersDefault(OffersSource.SHOP, shopId, configurator.pageSize(),
                                widgetSize = smallPagingConfig())
                        .cachedIn(viewModelScope).withPreOrderAmounts(cartInteractor, shopId))
                else emitAll(createFlow())
            }.cachedIn(viewModelScope)

    val promotions: Flow<PagingData<Promotion>> = shopsInteractor
            .observeCurrentShop(
                    hasLocation = configurator.hasLocation(),
                    hasCity = configurator.hasCity())
            .transformLatest { shopItem ->
                val shopId = shopItem?.id
                if (shopId != null) {
                    // Promotions are requested in PERCENT_DESC order, which the PromoOrderBy name
                    // suggests puts the largest percentage first.
                    emitAll(promotionsInteractor.fetchPromosDefault(PromoSource.SHOP,
                            shopId,
                            orderBy = PromoOrderBy.PERCENT_DESC, pageSize = configurator.pageSize(),
                            widgetSize = smallPagingConfig()))
                } else emitAll(createFlow())
            }.cachedIn(viewModelScope)

    /**
     * Built once when the view model is created and never restarted, because it does not depend on
     * the current shop.
     */
    val coupons: Flow<PagingData<Coupon>> =
            couponsInteractor.fetchPagedDefault(configurator.pageSize(), widgetSize = smallPagingConfig())
                    .cachedIn(viewModelScope)

    /**
     * Starts as ImageSource.Empty and holds only the latest value. It is public and mutable, so
     * any holder of the view model can replace the state.
     */
    @JvmField val uiState: MutableStateFlow<ImageSource> = MutableStateFlow(ImageSource.Empty)

    override fun onInit() {
        // Runs in viewModelScope and is cancelled if the view model is cleared before generation
        // finishes. Nothing here reads the result.
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                consumerInteractor.generateQrCode()
            }
        }
    }

    // Runs the action with the current shop's id, or yields the "no current shop" result
    suspend fun <T> fetchCurrentShopId(
            action: suspend (Int) -> Result<T>) {
        // Queries the current shop again on every call using the same configurator flags as the
        // observed streams, so the action gets the shop that is current at call time.
        shopsInteractor.fetchCurrentShop(
                hasLocation = configurator.hasLocation(),
                hasCity = configurator.hasCity())
                .flatMap { shopItem ->
                    val shopId = shopItem?.id
                    if (shopId != null) action.invoke(shopId)
                    else currentShopError()
                }
    }

    /**
     * Returns only the data part of loadRank's result, which discards any error details.
     */
    suspend fun fetchRank() = consumerInteractor.loadRank().data

    suspend fun fetchShop(): Shop? {
        // Resolving the shop takes two steps: first the current shop item, then the full shop
        // loaded by that item's id. The method returns null as soon as the first step yields no
        // data.
        val currentShop = shopsInteractor.fetchCurrentShop(
                hasLocation = configurator.hasLocation(),
                hasCity = configurator.hasCity())
                .data ?: return null
        return shopsInteractor.loadShop(currentShop.id).data
    }

    suspend fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        // The coroutineScope suspends until the shop lookup and the cart decrement both finish, so
        // the caller resumes only after the counter has changed.
        coroutineScope {
            fetchCurrentShopId { shopId ->
                cartInteractor.decrementPreOrderCounter(shopId, offerId, offerWeight)
            }
        }
    }

    /**
     * Mirrors decOfferPreOrderCounter: it resolves the current shop, then increments that shop's
     * pre-order counter for the offer, passing the optional weight through unchanged.
     */
    suspend fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        coroutineScope {
            fetchCurrentShopId { shopId ->
                cartInteractor.incrementPreOrderCounter(shopId, offerId, offerWeight)

            }
        }
    }
}
