/*
 * Pages the offers of one rubric in one shop by merging two streams: refresh signals that each
 * emit empty paging data, and a fetch that restarts whenever the saved-state cache-preference flag
 * changes. Pre-order counters for that shop are changed through the cart interactor, and the shop
 * itself is loaded on demand.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.mapping.largePagingConfig
import app.shared.core.logic.utils.mapping.withPreOrderAmounts
import app.domain.interactors.CartInteractor
import app.domain.interactors.OffersInteractor
import app.domain.interactors.ShopsInteractor
import app.shared.core.data.domain.params.cache.CachePreferenceFilter
import app.data.models.offers.Offer
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.presentation.state.ImageSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatefulFragmentViewModel
import ua.com.wl.dlp.domain.interactors.OffersSource

class RubricOffersFragmentVM(
    extras: Bundle,
    stateHandle : SavedStateHandle,
    application: Application,
    offersInteractor: OffersInteractor,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor
) : StatefulFragmentViewModel(application, stateHandle) {

    private val shopId: Int
    private val rubricId: Int

    @JvmField val refreshChannel: Channel<Unit>

    @JvmField val stateFlow: MutableStateFlow<ImageSource>

    val offersFlow: Flow<PagingData<Offer>>

    init {

        // The default is written only when the key is absent, so a value already restored into the
        // saved state is kept.
        if (!savedStateHandle.contains(STATE_IS_DB_CACHE_PREFERRED)) {
            savedStateHandle[STATE_IS_DB_CACHE_PREFERRED] = false
        }

        // getInt returns 0 when the key is missing from the bundle.
        shopId = extras.getInt("shop_id")
        rubricId = extras.getInt("rubric_id")

        // With CONFLATED, several sends before collection collapse into one pending signal.
        refreshChannel = Channel(Channel.CONFLATED)

        stateFlow = MutableStateFlow(ImageSource.Empty)

        // Every refresh signal first clears the list with empty paging data
        val refreshFlow = refreshChannel.receiveAsFlow().map {
            PagingData.empty<Offer>()
        }

        // flattenMerge(2) collects both streams at once, so empty data from a refresh and pages
        // from the fetch interleave. A refresh does not itself restart the fetch.
        offersFlow = flowOf(
            refreshFlow,
            savedStateHandle.getLiveData<Boolean>(STATE_IS_DB_CACHE_PREFERRED).asFlow()
                .flatMapLatest { isCachePreferred ->
                    offersInteractor.fetchOffers(OffersSource.SHOP, shopId, null, rubricId, 1, CachePreferenceFilter(isCachePreferred), largePagingConfig())
                        .cachedIn(viewModelScope).withPreOrderAmounts(cartInteractor, shopId)
                }
        ).flattenMerge(2)
    }

    fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        // Launched in viewModelScope, so the call is cancelled once the view model is cleared.
        viewModelScope.launch {
            cartInteractor.incrementPreOrderCounter(shopId, offerId, offerWeight)
        }
    }

    fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        viewModelScope.launch {
            cartInteractor.decrementPreOrderCounter(shopId, offerId, offerWeight)
        }
    }

    /**
     * getOrThrow rethrows a failed load to the suspending caller.
     */
    suspend fun fetchShop(): Shop = shopsInteractor.loadShop(shopId).getOrThrow()


    companion object {
        private const val STATE_IS_DB_CACHE_PREFERRED = "is_db_cache_preferred"
    }
}
