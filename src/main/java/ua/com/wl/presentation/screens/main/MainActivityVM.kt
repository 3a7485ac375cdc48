package ua.com.wl.presentation.screens.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.domain.models.CardItem
import app.ui.main.observers.MainNavigationEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.domain.Result
import app.data.model.cart.PriceState
import app.domain.interactors.CartInteractor
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.SettingsInteractor
import app.domain.interactors.ShopsInteractor
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/**
 * The main screen: the pre-order of the current shop for the cart card, the consumer's chain in the
 * header, and what the consumer is asked for on start: a chain or a shop when there is none, a
 * rating of an order that has none.
 */
class MainActivityVM(
    application: Application,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Follows the cart's price state only while the LiveData is observed.
     */
    @JvmField
    val cartState: LiveData<PriceState> = cartInteractor.priceStateFlow().asLiveData()

    /** The header's chain image and name; null while the consumer has no chain. */
    @JvmField val cardItem = MutableLiveData<CardItem?>()

    @JvmField val chainSelectEvents = MutableLiveData<MainNavigationEvent.ChainSelectEvent>()

    @JvmField val shopSelectEvents = MutableLiveData<MainNavigationEvent.ShopSelectEvent>()

    @JvmField val unratedOrders = MutableLiveData<MainNavigationEvent.UnratedOrder>()

    init {
        // Runs once per view model, not again when the activity is recreated while the view model
        // survives.
        viewModelScope.launch {
            val chain = withContext(AppDispatchers.io) { shopsInteractor.fetchCurrentChain() }
            cardItem.value = chain.data?.let { CardItem(it.imageUrl, it.name) }
            // Only the server's word that there is none asks for a choice; a failed call asks nothing.
            if (chain is Result.Success && chain.value == null) {
                chainSelectEvents.value = MainNavigationEvent.ChainSelectEvent.INSTANCE
            } else if (withContext(AppDispatchers.io) { shopsInteractor.fetchCurrentShop(configurator.hasLocation(), configurator.hasCity()) }
                    .let { it is Result.Success && it.value == null }) {
                shopSelectEvents.value = MainNavigationEvent.ShopSelectEvent.INSTANCE
            }
            // Runs after the chain and shop checks, whatever they found. When there is no balance
            // data or no unrated order, nothing is posted.
            withContext(AppDispatchers.io) { consumerInteractor.fetchBalance() }.data?.unratedOrderId
                ?.let { unratedOrders.value = MainNavigationEvent.UnratedOrder(it) }
        }
    }
}
