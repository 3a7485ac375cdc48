package app.domain.interactors

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.model.cart.PriceState
import app.client.main.data.remote.model.orders.preorder.details.PreOrderDetails
import app.data.model.consumer.rank.ShopItem
import app.data.models.offers.Offer
import app.data.notifications.NotificationHistoryItem
import app.mobile.core.domain.api.models.requests.notifications.NotificationsRequest
import app.loyalty.client.dlp.data.api.requests.profile.update.ProfileRequest
import app.loyalty.client.dlp.data.db.entities.shop.City
import app.shared.core.data.domain.params.cache.CachePreferenceFilter
import core.app.modules.domain.models.remote.dto.shop.ChainInfo
import core.app.modules.domain.models.remote.dto.shop.Shop
import kotlinx.coroutines.flow.Flow
import ua.com.wl.data.api.responses.rubrics.Rubric
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.OffersSource

/** The consumer: profile, balance, rank, card code and feedback. */
interface ConsumerInteractor {
    /** The consumer as last fetched; null before the first fetch. */
    fun balanceFlow(): Flow<BalanceItem?>

    /** Fetches the consumer from the server and keeps it. */
    suspend fun fetchBalance(): Result<BalanceItem>

    /**
     * The update may be null even on success. When present, it lists the operations the change
     * rewarded.
     */
    suspend fun sendProfile(request: ProfileRequest): Result<ProfileUpdate?>

    /**
     * email and phone may be null, but message is required.
     */
    suspend fun submitFeedback(email: String?, phone: String?, message: String, isAnonymous: Boolean, appVersion: String): Result<Unit>

    /** The consumer's rank as last fetched. */
    fun rankFlow(): Flow<ShopItem>

    /**
     * Unlike rankFlow, the fetched rank may be null.
     */
    suspend fun loadRank(): Result<ShopItem?>

    /** Sends the consumer's rating (1..5 stars) and comment of an order. */
    suspend fun rateOrder(rateId: Int, value: Int, comment: String?): Result<Unit>

    /** Fetches the code that the consumer's card shows, and keeps it with the consumer. */
    suspend fun generateQrCode(): Result<String>

    /** The notifications the consumer got, newest first. */
    fun fetchNotifications(config: PagingConfig): Flow<PagingData<NotificationHistoryItem>>

    /** Marks a notification read; the result is true once the server has. */
    suspend fun markNotificationAsRead(request: NotificationsRequest): Result<Boolean>
}

/** Cities, chains and shops, and the shop the consumer chose. */
interface ShopsInteractor {
    /** The shop the consumer chose, as last fetched; null while none is chosen. */
    fun observeCurrentShop(hasLocation: Boolean, hasCity: Boolean): Flow<Shop?>

    /**
     * This is the one-shot form of observeCurrentShop, with the same flags. The shop may be null.
     */
    suspend fun fetchCurrentShop(hasLocation: Boolean, hasCity: Boolean): Result<Shop?>

    /**
     * Emits Shop?, so collectors must handle null.
     */
    fun observeShop(id: Int): Flow<Shop?>

    /** Fetches the shop's details from the server and keeps them. */
    suspend fun loadShop(id: Int): Result<Shop>

    /** Makes the shop the consumer's current one. */
    suspend fun selectShop(id: Int): Result<Shop>

    /** Keeps the customer's pre-order form with the shop. */
    suspend fun saveShop(shop: Shop)

    /**
     * Emits City?, so collectors must handle null.
     */
    fun selectedCityFlow(): Flow<City?>

    /**
     * This is the one-shot form of selectedCityFlow. The city may be null.
     */
    suspend fun getCurrentCity(): Result<City?>

    /**
     * Returns no Result, unlike the fetches around it.
     */
    suspend fun selectCity(id: Int)

    suspend fun loadCities(): Result<List<City>>

    /**
     * The chain may be null even on success.
     */
    suspend fun fetchCurrentChain(): Result<ChainInfo?>

    /** Pages of the shops of a city (all cities when null), sorted, searched and filtered as the server does. */
    fun pagedShops(cityId: Int?, chainId: Int?, orderBy: String?, query: String?, location: String?, features: String?): Flow<PagingData<Shop>>

    /** Fetches the shops of a city (all cities when null) in the language, unless stored for less than maxAge ms. */
    suspend fun refreshShops(cityId: Int?, language: String, maxAge: Long): Result<List<Shop>>

    /** The shops of a city as last fetched. */
    fun shopsFlow(cityId: Int?): Flow<List<Shop>>
}

/** The offers of shops. */
interface OffersInteractor {
    /** Pages of the offers of a shop, of a promotion or of a rubric when those are given. */
    fun fetchOffers(source: OffersSource, sourceId: Int?, promotionId: Int?, rubricId: Int?, page: Int, cache: CachePreferenceFilter, config: PagingConfig): Flow<PagingData<Offer>>

    /** Fetches an offer of a shop with its details and its amount in the consumer's pre-order. */
    suspend fun loadOffer(shopId: Int, offerId: Int): Result<Offer>

    /** The sections of a shop's catalogue that hold offers. */
    suspend fun loadRubrics(shopId: Int): Result<List<Rubric>>

    /** Pages of the offers whose name has the query. */
    fun fetchOffers(source: OffersSource, sourceId: Int?, query: String?, page: Int, config: PagingConfig): Flow<PagingData<Offer>>
}

/** The consumer's pre-orders, shop by shop. */
interface CartInteractor {
    /**
     * Raises the offer's amount in the consumer's pre-order at the shop. offerWeight may be null.
     */
    suspend fun incrementPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit>

    /**
     * Lowers the offer's amount in the consumer's pre-order at the shop. offerWeight may be null.
     */
    suspend fun decrementPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit>

    /** The pre-order of the current shop, as the cart card shows it. */
    fun priceStateFlow(): Flow<PriceState>

    /** The offers in the consumer's pre-order at the shop, with their amounts. */
    fun preOrderOffers(shopId: Int): Flow<List<Offer>>

    /** Sends the pre-order of the shop with the form kept with the shop; the result is the new pre-order's id. */
    suspend fun submitPreOrder(shop: Shop): Result<Int>

    /** Empties the consumer's pre-order at the shop. */
    suspend fun cancelPreOrder(shopId: Int): Result<Unit>

    /** A sent pre-order, as the shop handles it. */
    suspend fun loadPreOrder(id: Int): Result<PreOrderDetails>

}

/** The app's settings the consumer changes. */
interface SettingsInteractor
