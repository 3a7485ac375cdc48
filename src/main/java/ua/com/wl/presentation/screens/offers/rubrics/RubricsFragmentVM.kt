package ua.com.wl.presentation.screens.offers.rubrics

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.domain.interactors.OffersInteractor
import app.domain.interactors.ShopsInteractor
import core.app.modules.domain.models.remote.dto.shop.Shop
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.api.responses.rubrics.Rubric
import ua.com.wl.data.properties.Configurator

/** The catalogue of the current shop: its rubrics, one tab each. */
class RubricsFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val offersInteractor: OffersInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Collected only while observed. Each new current shop reloads the rubrics. When there is no
     * shop or no rubric data, the list is empty.
     */
    @JvmField val shop: LiveData<Shop?> =
        shopsInteractor.observeCurrentShop(configurator.hasLocation(), configurator.hasCity()).asLiveData()

    /** The rubrics of the current shop, again whenever the shop changes. */
    @JvmField val rubrics: LiveData<List<Rubric>> = shop.switchMap { shop ->
        liveData { emit(shop?.let { offersInteractor.loadRubrics(it.id).data }.orEmpty()) }
    }

    /** The current shop, fetched from the server; null when there is none. */
    suspend fun loadShop(): Shop? =
        shopsInteractor.fetchCurrentShop(configurator.hasLocation(), configurator.hasCity()).data
}
