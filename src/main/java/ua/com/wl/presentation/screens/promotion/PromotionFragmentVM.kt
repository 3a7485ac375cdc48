package ua.com.wl.presentation.screens.promotion

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.coroutines.AppDispatchers
import app.extensions.emitEmptyValue
import app.extensions.emitFailure
import app.extensions.emitIdle
import app.extensions.emitLastValue
import app.extensions.emitLoading
import app.extensions.reset
import app.extensions.sendValue
import app.extensions.viewModelContext
import app.domain.interactors.OffersInteractor
import app.shared.core.logic.domain.interactors.PromotionsInteractor
import app.domain.interactors.ShopsInteractor
import app.shared.core.data.domain.params.cache.CachePreferenceFilter
import app.data.models.offers.Offer
import app.data.api.responses.embedded.promotion.PromotionDetails
import app.mapping.defaultPagingConfig
import app.ui.state.AuthViewAction
import app.ui.state.AuthViewState
import app.ui.state.ImageSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.interactors.OffersSource

class PromotionFragmentVM(
    extras: Bundle,
    application: Application,
    shopsInteractor: ShopsInteractor,
    private val offersInteractor: OffersInteractor,
    private val promotionsInteractor: PromotionsInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * getInt returns 0 for a missing key; for shopId, 0 means the shop emitted by getShop is used.
     */
    private val promotionId = extras.getInt("promotion_id")
    private val shopId = extras.getInt("shop_id")
    /**
     * Null when the key is absent, so that an absent rubric stays distinct from rubric id 0, which
     * getInt would return.
     */
    private val rubricId = if (extras.containsKey("rubric_id")) extras.getInt("rubric_id") else null

    @JvmField val imageSourceFlow: MutableStateFlow<ImageSource> = MutableStateFlow(ImageSource.PROMOTION)

    @JvmField val viewAction: MutableStateFlow<AuthViewAction> = MutableStateFlow(AuthViewAction.Load)

    /**
     * Emits loading, idle, value or failure states for the promotion load only. The promotion
     * itself goes to promotion.
     */
    @JvmField val screenState: LiveData<AuthViewState<Unit>> = liveData(viewModelContext()) {
        // collectLatest cancels a load still in progress when a new action arrives, so only the
        // newest Load or Reload finishes.
        viewAction.collectLatest {
            when (it) {
                is AuthViewAction.Load ->
                    loadPromotion(false, this@liveData)

                is AuthViewAction.Reload ->
                    loadPromotion(true, this@liveData)
            }
        }
    }

    @JvmField val promotion = MutableLiveData<PromotionDetails>()

    /**
     * flatMapLatest drops the previous offers stream whenever the shop emits again. A null shop id
     * yields an empty flow. The pages are cached once in viewModelScope, so a fragment that
     * collects again gets them without a refetch.
     */
    @ExperimentalCoroutinesApi
    val pagedOffers: Flow<PagingData<Offer>> =
        shopsInteractor.observeCurrentShop(false, false)
            .flatMapLatest { shop ->
                // Without a shop id in the extras, the offers of the emitted shop are loaded
                (if (shopId == 0) shop?.id else shopId)?.let { id ->
                    offersInteractor.fetchOffers(
                        OffersSource.SHOP,
                        id,
                        promotionId,
                        rubricId,
                        1,
                        CachePreferenceFilter(),
                        defaultPagingConfig()
                    )
                } ?: emptyFlow()
            }.cachedIn(viewModelScope)

    /**
     * Runs inside the screenState liveData block, so every emit reaches the observers of screenState;
     * isReloading is passed through to emitLoading.
     */
    private suspend fun loadPromotion(isReloading: Boolean, liveDataScope: LiveDataScope<AuthViewState<Unit>>) {
        liveDataScope.emitLoading(isReloading)
        val result =
            withContext(AppDispatchers.io) {
                promotionsInteractor.getPromotion(promotionId)
            }
        // The onComplete handlers bracket the outcome: emitIdle runs before the success or failure
        // emit, and the last block runs after it.
        result.onComplete {
            liveDataScope.emitIdle()
        }.onSuccess { promotion ->
            this@PromotionFragmentVM.promotion.sendValue(promotion)

            liveDataScope.emitEmptyValue()
        }.onFailure { exception ->
            liveDataScope.emitFailure(exception)
        }.onComplete {
            // Resets viewAction after each load, so the same action can be sent again and
            // collectLatest sees it as a new value.
            viewAction.reset()

            liveDataScope.emitLastValue()
        }
    }
}
