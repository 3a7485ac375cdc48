/*
 * Keeps cities and shops fetched from the server in StateFlows. Every shop response is merged into
 * one map by id, so observers of a shop, of the current shop or of a city's list all see the
 * latest copy. The current shop and city ids persist in shared preferences, where 0 means none.
 * Whole city lists are fetched page by page, and their ids are cached with a timestamp.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import androidx.paging.PagingData
import androidx.paging.map
import app.data.api.LoyaltyApi
import app.data.api.Page
import app.data.api.ShopBody
import app.data.api.apiCall
import app.data.api.pages
import app.domain.interactors.ShopsInteractor
import app.loyalty.client.dlp.data.api.responses.shop.ShopResponse
import app.loyalty.client.dlp.data.db.entities.shop.City
import app.mapping.defaultPagingConfig
import app.mapping.toCity
import app.mapping.toShop
import core.app.modules.domain.models.remote.dto.shop.ChainInfo
import core.app.modules.domain.models.remote.dto.shop.Shop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.ServerException

/**
 * Cities and shops as the server has them. The shops are kept with the consumer's forms (pre-order,
 * booking); the chosen shop and city are kept across starts.
 */
class ShopsInteractorImpl(context: Context, private val api: LoyaltyApi) : ShopsInteractor {
    private val preferences = context.getSharedPreferences("shops", Context.MODE_PRIVATE)
    private val shops = MutableStateFlow<Map<Int, Shop>>(emptyMap())
    private val currentShopId = MutableStateFlow(preferences.getInt(CURRENT_SHOP, 0).takeIf { it != 0 })
    private val cities = MutableStateFlow<List<City>>(emptyList())
    private val cityId = MutableStateFlow(preferences.getInt(CURRENT_CITY, 0).takeIf { it != 0 })
    /**
     * Maps the city id as passed (null included) to the time of the last full fetch and that
     * city's shop ids, in the order the server sent them.
     */
    private val cityShops = HashMap<Int?, Pair<Long, List<Int>>>()

    /**
     * toShop receives the shop already kept under the same id, or null, and its result then
     * replaces that entry.
     */
    private fun keep(response: ShopResponse): Shop = response.toShop(shops.value[response.id]).also(::store)

    private fun store(shop: Shop) {
        shops.value = shops.value + (shop.id to shop)
    }

    /**
     * Emits null while no shop is current or the current shop is not yet in the map.
     */
    override fun observeCurrentShop(hasLocation: Boolean, hasCity: Boolean): Flow<Shop?> =
        combine(currentShopId, shops) { id, shops -> id?.let { shops[it] } }

    /**
     * A Failure with ERROR_NOT_FOUND becomes Success(null) and leaves the current shop as it was.
     * A found shop is kept and made current, and a null response throws inside apiCall through the
     * !!.
     */
    override suspend fun fetchCurrentShop(hasLocation: Boolean, hasCity: Boolean): Result<Shop?> =
        when (val result = apiCall { keep(api.currentShop()!!) }) {
            is Result.Failure -> result.noneWhenNotFound()
            is Result.Success -> result.also { setCurrentShop(it.value.id) }
            else -> result
        }

    private fun setCurrentShop(id: Int) {
        currentShopId.value = id
        preferences.edit().putInt(CURRENT_SHOP, id).apply()
    }

    override fun observeShop(id: Int): Flow<Shop?> = shops.map { it[id] }

    override suspend fun loadShop(id: Int): Result<Shop> = apiCall { keep(api.shop(id)) }

    override suspend fun selectShop(id: Int): Result<Shop> =
        apiCall { keep(api.selectShop(ShopBody(id))) }.onSuccess { setCurrentShop(it.id) }

    override suspend fun saveShop(shop: Shop) = store(shop)

    override fun selectedCityFlow(): Flow<City?> = combine(cityId, cities) { id, cities -> cities.find { it.id == id } }

    override suspend fun getCurrentCity(): Result<City?> {
        // Cities are loaded only while the list is empty, and a failed load returns its Error or
        // Failure unchanged. A selected id that is missing from the list gives Success(null).
        if (cities.value.isEmpty()) loadCities().onError { return Result.Error(it) }.onFailure { return Result.Failure(it) }
        return Result.Success(cities.value.find { it.id == cityId.value })
    }

    override suspend fun selectCity(id: Int) {
        cityId.value = id
        preferences.edit().putInt(CURRENT_CITY, id).apply()
        // The selected flag is re-marked on the kept list, so it matches the id without a reload.
        cities.value = cities.value.map { it.copy(isSelected = it.id == id) }
    }

    /**
     * Each city is marked selected when its id matches the current one.
     */
    override suspend fun loadCities(): Result<List<City>> =
        apiCall { api.cities().map { it.toCity(it.id == cityId.value) }.also { cities.value = it } }

    override suspend fun fetchCurrentChain(): Result<ChainInfo?> =
        apiCall { api.currentChain() }.let { if (it is Result.Failure) it.noneWhenNotFound() else it }

    /** The server's not-found is its word that there is none. */
    private fun Result.Failure.noneWhenNotFound(): Result<Nothing?> =
        if ((throwable as? ServerException)?.message == NOT_FOUND) Result.Success(null) else this

    /**
     * Every page's shops are also merged into the shared map, so observeShop sees them.
     */
    override fun pagedShops(cityId: Int?, chainId: Int?, orderBy: String?, query: String?, location: String?, features: String?): Flow<PagingData<Shop>> =
        pages(defaultPagingConfig()) { page ->
            api.shops(cityId, chainId, orderBy, query, location, features, page).let { Page(it.items.map(::keep), it.next) }
        }

    override suspend fun refreshShops(cityId: Int?, language: String, maxAge: Long): Result<List<Shop>> {
        val cached = cityShops[cityId]
        // Cached ids are used while they are younger than maxAge milliseconds. For example, with
        // maxAge 60000, a list fetched 30 seconds ago is served from the map without a call.
        if (cached != null && System.currentTimeMillis() - cached.first < maxAge) {
            return Result.Success(cached.second.mapNotNull { shops.value[it] })
        }
        return apiCall {
            val all = ArrayList<Shop>()
            var page: Int? = 1
            // Follows next until it is null, so one call loads every page. A failing page ends the
            // loop, and nothing is cached.
            while (page != null) {
                val response = api.shops(cityId, null, null, null, null, null, page)
                all += response.items.map(::keep)
                page = response.next
            }
            cityShops[cityId] = System.currentTimeMillis() to all.map { it.id }
            all
        }
    }

    /**
     * Lists only cities that refreshShops has already fetched, empty otherwise, and emits again
     * whenever any kept shop changes.
     */
    override fun shopsFlow(cityId: Int?): Flow<List<Shop>> =
        shops.map { shops -> cityShops[cityId]?.second.orEmpty().mapNotNull { shops[it] } }

    private companion object {
        const val CURRENT_SHOP = "current_shop_id"
        const val CURRENT_CITY = "current_city_id"
        const val NOT_FOUND = "ERROR_NOT_FOUND"
    }
}
