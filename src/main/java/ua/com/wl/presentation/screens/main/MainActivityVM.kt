package ua.com.wl.presentation.screens.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.data.model.cart.PriceState
import app.domain.interactors.CartInteractor
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.SettingsInteractor
import app.domain.interactors.ShopsInteractor
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** The main screen: the pre-order of the current shop for the cart card. */
class MainActivityVM(
    application: Application,
    private val configurator: Configurator,
    private val cartInteractor: CartInteractor,
    private val shopsInteractor: ShopsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    @JvmField
    val cartState: LiveData<PriceState> = cartInteractor.priceStateFlow().asLiveData()
}
