@file:JvmName("ShopsFetchingKt")

package app.mapping

import androidx.paging.PagingData
import app.domain.interactors.ShopsInteractor
import core.app.modules.domain.models.remote.dto.shop.Shop
import kotlinx.coroutines.flow.Flow

/** How long fetched shop details count as fresh: a minute. */
fun emptyDetailsTimeout(): Long = 60_000L

/**
 * Pages of a city's shops, sorted (orderBy "distance,-id" needs serviceFilter "lat;lng", the device's
 * location), searched by name and filtered by the shop services; cacheTimeout bounds how old a shop's
 * stored details may be.
 */
fun ShopsInteractor.fetchShopsPaged(
    cityId: Int?, chainId: Int?, orderBy: String?, query: String?, serviceFilter: String?, featuresFilter: String?,
    cacheTimeout: Long
): Flow<PagingData<Shop>> = pagedShops(cityId, chainId, orderBy, query, serviceFilter, featuresFilter)

/** Fetches the shops of a city (all cities when null), unless they are fresher than timeout. */
suspend fun ShopsInteractor.refreshCityShops(cityId: Int?, language: String, timeout: Long) {
    refreshShops(cityId, language, timeout)
}

/** The shops of a city as last fetched in the language. */
fun ShopsInteractor.cityShopsFlow(cityId: Int?, language: String): Flow<List<Shop>> = shopsFlow(cityId)
