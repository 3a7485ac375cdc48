package ua.com.wl.presentation.screens.offers.novelty

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.domain.interactors.CartInteractor
import app.domain.interactors.OffersInteractor
import app.domain.interactors.ShopsInteractor
import app.data.models.offers.Offer
import app.mapping.createFlow
import app.mapping.largePagingConfig
import app.presentation.state.ImageSource
import app.shared.core.logic.utils.mapping.fetchOffersDefault
import app.shared.core.logic.utils.mapping.withPreOrderAmounts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.interactors.OffersSource

/** The novelties of the current shop, page by page, with their pre-order counters. */
@Suppress("OPT_IN_USAGE")
class NoveltyOffersFragmentVM(
    application: Application,
    offersInteractor: OffersInteractor,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    @JvmField val stateFlow = MutableStateFlow<ImageSource>(ImageSource.Empty)

    /**
     * Set by offers each time the current shop changes. It stays null while there is no shop,
     * which blocks counter changes.
     */
    var shopId: Int? = null

    /**
     * transformLatest cancels the paging of the previous shop when a new shop arrives. The outer
     * cachedIn keeps the pages across collectors within the view model's life.
     */
    val offers: Flow<PagingData<Offer>> = shopsInteractor
        .observeCurrentShop(configurator.hasLocation(), configurator.hasCity())
        .transformLatest { shop ->
            shopId = shop?.id
            if (shop == null) emitAll(createFlow())
            else emitAll(offersInteractor.fetchOffersDefault(OffersSource.SHOP, shop.id, configurator.pageSize(), largePagingConfig())
                .cachedIn(viewModelScope).withPreOrderAmounts(cartInteractor, shop.id))
        }.cachedIn(viewModelScope)

    fun incOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        // Dropped while no shop is known.
        val shop = shopId ?: return
        viewModelScope.launch { cartInteractor.incrementPreOrderCounter(shop, offerId, offerWeight) }
    }

    fun decOfferPreOrderCounter(offerId: Int, offerWeight: Float?) {
        val shop = shopId ?: return
        // Dropped while no shop is known, as with the increment.
        viewModelScope.launch { cartInteractor.decrementPreOrderCounter(shop, offerId, offerWeight) }
    }
}
