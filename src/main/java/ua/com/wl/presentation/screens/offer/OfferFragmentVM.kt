/*
 * Loads one offer of one shop, with the ids taken from the screen's arguments, and exposes it with
 * the shop and its pre-order amount. Loads run through the actions flow: each action reloads the
 * shop and the offer, then emits loading, idle, result and final states into authState. Increment
 * and decrement change the amount on the server and then load the offer again. Both steps run on
 * the io dispatcher.
 */
package ua.com.wl.presentation.screens.offer

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.data.models.offers.Offer
import app.domain.interactors.CartInteractor
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.OffersInteractor
import app.domain.interactors.ShopsInteractor
import app.extensions.emitEmptyValue
import app.extensions.emitFailure
import app.extensions.emitIdle
import app.extensions.emitLastValue
import app.extensions.emitLoading
import app.extensions.reset
import app.extensions.sendValue
import app.extensions.viewModelContext
import app.offer.screen.OfferRefreshEvent
import app.ui.common.data.model.remote.dto.shop.PreOrderInfo
import app.ui.state.AuthViewAction
import app.ui.state.AuthViewState
import core.app.modules.domain.models.remote.dto.shop.Shop
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.Result

/** An offer of a shop, and the consumer's pre-order of it. */
@Suppress("UNUSED_PARAMETER")
class OfferFragmentVM(
    extras: Bundle,
    application: Application,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val offersInteractor: OffersInteractor,
    consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * A missing offer_id or shop_id key reads as 0.
     */
    private val offerId = extras.getInt("offer_id")
    private val shopId = extras.getInt("shop_id")

    /** Load, Reload (pull to refresh) and Refresh ask for the offer again. */
    @JvmField val actions = MutableStateFlow<AuthViewAction>(AuthViewAction.Load)

    @JvmField val shop: LiveData<Shop?> = shopsInteractor.observeShop(shopId).asLiveData(viewModelContext())

    @JvmField val offer = MutableLiveData<Offer>()

    /** The pre-order controls show only where the screen that opened the offer allows pre-orders. */
    @JvmField val favorite: LiveData<Boolean> = MutableLiveData(extras.getBoolean("is_pre_order_allowed"))

    /**
     * Gives null until offer first has a value, and follows every later offer update, including
     * those after a counter change.
     */
    @JvmField val preOrderInfo: LiveData<PreOrderInfo> = offer.map { PreOrderInfo(it.quantity) }

    /**
     * Runs only while authState is observed. The StateFlow's current value is sent first, so the
     * first observer sets off a Load at once. collectLatest cancels a load that is still running
     * when a new action arrives.
     */
    @JvmField val authState: LiveData<AuthViewState<Unit>> = liveData(viewModelContext()) {
        actions.collectLatest {
            // Actions other than Load, Reload and OfferRefreshEvent are ignored.
            when (it) {
                is AuthViewAction.Load -> loadOffer(false, this)
                is AuthViewAction.Reload, is OfferRefreshEvent -> loadOffer(true, this)
            }
        }
    }

    /**
     * The emit order is loading, idle, then the value or failure, then the last value; the view's
     * state depends on this order.
     */
    private suspend fun loadOffer(isReloading: Boolean, scope: LiveDataScope<AuthViewState<Unit>>) {
        scope.emitLoading(isReloading)
        // Its result is not used here; the shop is loaded on each pass before the offer.
        withContext(AppDispatchers.io) { shopsInteractor.loadShop(shopId) }
        val result = withContext(AppDispatchers.io) { offersInteractor.loadOffer(shopId, offerId) }
        scope.emitIdle()
        when (result) {
            is Result.Success -> {
                offer.sendValue(result.value)
                scope.emitEmptyValue()
            }
            is Result.Error -> scope.emitFailure(result.throwable)
            is Result.Failure -> scope.emitFailure(result.throwable)
        }
        // A StateFlow passes on only a value that differs from its current one. So the same action
        // sent again reaches the collector only after reset has changed the value.
        actions.reset()
        scope.emitLastValue()
    }

    /** The offer's amount in the pre-order; null until the offer is loaded. */
    fun preOrderCounter(): PreOrderInfo? = preOrderInfo.value

    /**
     * The info argument is not read; the counter is driven by the loaded offer alone.
     */
    fun incOfferPreOrderCounter(info: PreOrderInfo) = changeCounter(true)

    fun decOfferPreOrderCounter(info: PreOrderInfo) = changeCounter(false)

    /** Changes the amount on the server, then shows the offer as the server now has it. */
    private fun changeCounter(increment: Boolean) {
        // Does nothing before the offer is loaded, and sends the loaded offer's weight with the
        // change.
        val current = offer.value ?: return
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                if (increment) cartInteractor.incrementPreOrderCounter(shopId, offerId, current.weight)
                else cartInteractor.decrementPreOrderCounter(shopId, offerId, current.weight)
            }.onSuccess {
                // If the change or the reload fails, offer keeps its old value and nothing is
                // reported.
                withContext(AppDispatchers.io) { offersInteractor.loadOffer(shopId, offerId) }
                    .onSuccess { offer.sendValue(it) }
            }
        }
    }

    /** The offer's shop with its work schedule. */
    suspend fun fetchShop(): Shop? = withContext(AppDispatchers.io) { shopsInteractor.loadShop(shopId) }.data
}
