/*
 * Backs an offer search screen. Text pushed into searchQuery is debounced for one second, and each
 * settled query starts a new paged offer fetch whose results are passed through
 * withPreOrderAmounts with cartInteractor. The shop id read from the fragment arguments is used by
 * the fetch, the shop lookup and the pre-order counter changes, which run in viewModelScope.
 */
package ua.com.wl.presentation.screens.offers.search

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.mapping.largePagingConfig
import app.shared.core.logic.utils.mapping.withPreOrderAmounts
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.domain.interactors.CartInteractor
import app.domain.interactors.OffersInteractor
import app.domain.interactors.ShopsInteractor
import app.presentation.state.ImageSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.interactors.OffersSource

class SearchOffersFragmentVM(
        extras: Bundle,
        application: Application,
        val offersInteractor: OffersInteractor,
        val cartInteractor: CartInteractor,
        val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Starts as null, so the first fetch runs with a null query one second after offers is first
     * collected.
     */
    val searchQuery = MutableStateFlow<String?>(null)

    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val debouncedQuery = searchQuery.debounce(timeoutMillis = 1000)

    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    val shopId: Int = extras.getInt("shop_id")

    val uiState: MutableStateFlow<ImageSource> = MutableStateFlow(ImageSource.Default)

    // A shop id of 0 means no shop was passed, so the search is not limited to one shop. Each
    // query's pages are cached in a scope that the next query cancels.
    val offers = debouncedQuery.transformLatest { query -> coroutineScope {
        // withPreOrderAmounts gets the raw shopId, including 0, while the fetch gets null in that
        // case.
        emitAll(offersInteractor.fetchOffers(OffersSource.SHOP, shopId.takeIf { it != 0 }, query, 1, largePagingConfig()).cachedIn(this)
            .withPreOrderAmounts(cartInteractor, shopId))
    } }

    /**
     * Gives null whenever the loaded result carries no data.
     */
    suspend fun fetchShop(): Shop? = shopsInteractor.loadShop(shopId).data


    /**
     * Each call launches its own coroutine and is not awaited, so the caller cannot tell when the
     * counter has changed.
     */
    fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            cartInteractor.incrementPreOrderCounter(shopId, offerId, offerWeight)
        }
    }

    fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            cartInteractor.decrementPreOrderCounter(shopId, offerId, offerWeight)
        }
    }
}
