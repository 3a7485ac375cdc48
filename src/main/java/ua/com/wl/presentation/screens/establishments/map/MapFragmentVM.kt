/*
 * Holds the map screen's state in LiveData: the device location, the selected shop, the shop list
 * and the current shop. On create it follows the interactor's selected-city flow and writes that
 * city's id into filteredCityId. Each change of that id cancels the previous shop job and starts a
 * new one, which refreshes and then streams the city's shops while holding a mutex. A null id
 * falls back to the interactor's current city.
 */
package ua.com.wl.presentation.screens.establishments.map

import android.app.Application
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.extensions.sendValue
import app.mapping.emptyDetailsTimeout
import app.mapping.cityShopsFlow
import app.mapping.refreshCityShops
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.domain.interactors.ShopsInteractor
import app.coroutines.AppDispatchers
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

class MapFragmentVM(application: Application, private val configurator: Configurator,
                             private val shopsInteractor: ShopsInteractor) : StatelessFragmentViewModel(application) {
    /**
     * The one running shop-loading coroutine; the delegate cancels and replaces it on every change
     * of filteredCityId.
     */
    private var shopsJob: Job? = null
    /**
     * Serialises refresh-and-collect blocks, so a new job waits until the cancelled job's block
     * has released the lock.
     */
    private val mutex: Mutex = Mutex()
    @JvmField val location: MutableLiveData<Location> = MutableLiveData()
    /**
     * Assigning a new value starts a shop reload through the delegate; assigning the same value
     * again does nothing.
     */
    var filteredCityId: Int? by FilteredCityIdDelegate(this)
    @JvmField val selectedCity: MutableLiveData<Shop> = MutableLiveData()
    val shops: MutableLiveData<List<Shop>> = MutableLiveData()
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeCityUpdates() {
        viewModelScope.launch(AppDispatchers.io) {
            // collectLatest drops handling of a stale city when a newer one arrives; a null city
            // gives a null id, which triggers the fallback below.
            shopsInteractor.selectedCityFlow().collectLatest {
                filteredCityId = it?.id
            }
        }
    }

    /** The consumer's current shop, followed while the screen lives. */
    @JvmField val currentCity: MutableLiveData<Shop?> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeCurrentShop() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so currentCity can be set directly
            // rather than posted.
            shopsInteractor.observeCurrentShop(configurator.hasLocation(), configurator.hasCity()).collect { currentCity.value = it }
        }
    }

    fun selectCity(shop: Shop) = selectedCity.sendValue(shop)

    fun selectCityById(id: Int?) {
        // If shops are not loaded yet or no shop has that id, the selection is cleared to null.
        selectedCity.sendValue(shops.value?.find { it.id == id })
    }

    private class FilteredCityIdDelegate(val viewModel: MapFragmentVM): ObservableProperty<Int?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            if (newValue != oldValue) {
                viewModel.shopsJob?.cancel()
                viewModel.shopsJob = viewModel.viewModelScope.launch(AppDispatchers.io) {
                    if (newValue != null) {
                        // -1 means the shops are fetched without a city filter
                        val cityId = if (newValue == -1) null else newValue
                        // The refresh completes before collection starts, so the flow first emits
                        // the refreshed data.
                        viewModel.mutex.withLock {
                            viewModel.shopsInteractor.refreshCityShops(cityId = cityId, language = viewModel.configurator.language(),
                                    timeout = emptyDetailsTimeout())
                            viewModel.shopsInteractor.cityShopsFlow(cityId = cityId, language = viewModel.configurator.language())
                                    .onCompletion { viewModel.selectedCity.sendValue(null) }
                                    .collectLatest { viewModel.shops.sendValue(it) }
                        }
                    } else {
                        // A null id falls back to the stored current city; with none, both the
                        // selection and the list are cleared.
                        val cityId = viewModel.shopsInteractor.getCurrentCity().data?.id
                        if (cityId == null) {
                            viewModel.selectedCity.sendValue(null)
                            viewModel.shops.sendValue(null)

                        } else {
                            // For example, a current city 5 re-enters the delegate, which cancels
                            // this finishing job and launches the fetch for 5.
                            viewModel.filteredCityId = cityId
                        }
                    }
                }
            }
        }
    }
}
