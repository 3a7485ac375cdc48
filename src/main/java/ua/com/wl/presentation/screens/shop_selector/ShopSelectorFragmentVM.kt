/*
 * Supplies the shop selector screen with a paged, searchable shop list and lets the consumer pick
 * a shop. Search text set on mutableSearchQuery is debounced, then paired with the selected city;
 * each new query or city replaces the previous paging stream. Shops are fetched only when a city
 * is known and, if chains are required, a chain id.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.mapping.createFlow
import app.mapping.emptyDetailsTimeout
import app.mapping.fetchShopsPaged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import core.app.modules.domain.models.remote.dto.shop.ChainInfo
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.domain.interactors.ShopsInteractor
import app.presentation.state.ImageSource
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result

class ShopSelectorFragmentVM(
        application: Application,
        val configurator: Configurator,
        val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * The consumer's location as "latitude;longitude", when known; the shops come nearest first.
     */
    var serviceFilter: String? = null

    @JvmField val mutableState = MutableStateFlow<ImageSource>(ImageSource.Default)

    val mutableSearchQuery = MutableStateFlow<String?>(null)

    /**
     * Emits only after the text has been unchanged for 1000 ms, so typing "caf" then "cafe" within
     * a second loads shops once, for "cafe".
     */
    val debouncedSearchQuery: Flow<String?> = mutableSearchQuery
            .debounce(1000L)

    /**
     * serviceFilter and the features filter are read only when this stream is rebuilt, so later
     * changes take effect on the next query or city.
     */
    val pagedShops: Flow<PagingData<Shop>> = debouncedSearchQuery.flatMapLatest { searchQuery ->
        shopsInteractor.selectedCityFlow()
                .flatMapLatest { selectedCity ->
                    val currentChainId = fetchCurrentChainId()

                    // No shops can be listed until a city (and, when required, a chain) is known
                    if (selectedCity == null || (configurator.isChainRequired() && currentChainId == null)) {
                        createFlow()
                    } else {
                        // cachedIn keeps loaded pages in the view model's scope, so collectors
                        // share them and they survive re-collection until the scope ends.
                        shopsInteractor.fetchShopsPaged(
                                cityId = selectedCity.id,
                                chainId = fetchCurrentChainId(),
                                orderBy = "distance,-id",
                                query = searchQuery,
                                serviceFilter = serviceFilter,
                                featuresFilter = configurator.featuresFilter(),
                                cacheTimeout = emptyDetailsTimeout()
                        ).cachedIn(viewModelScope)
                    }
                }

    }

    /** Makes the shop the consumer's current shop. */
    suspend fun selectShop(id: Int) = shopsInteractor.selectShop(id)

    // Chain id of the current chain, or null when the configuration does not use chains
    private suspend fun fetchCurrentChainId(): Int? {
        // With chains off, the chain lookup is skipped entirely.
        return if (configurator.isChainRequired() == false) {
            null
        } else {
            // Null when the result has no data, which makes the list fall back to createFlow().
            shopsInteractor.fetchCurrentChain().data?.chainId

        }
    }

}
