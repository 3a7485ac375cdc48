/*
 * Supplies the card screen from the interactor's balance flow and refreshes it on demand. Both
 * LiveData fields collect that flow and skip nulls, so they emit only once a balance exists.
 * businessInfo wraps the balance's blockedIn value. refreshCard regenerates the code, fetches the
 * balance and reports progress and outcome through authState.
 */
package ua.com.wl.presentation.screens.card

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.domain.interactors.ConsumerInteractor
import app.extensions.failure
import app.extensions.loading
import app.extensions.success
import app.main.core.data.remote.business.model.BusinessInfo
import app.ui.state.AuthViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem

/** The loyalty card: the consumer's code and balance, and where the consumer is blocked. */
class CardFragmentVM(
    application: Application,
    @JvmField val configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    @JvmField
    val authState = MutableStateFlow<AuthViewState<Unit>>(AuthViewState.AuthLoadingState)

    @JvmField
    val balanceItem: LiveData<BalanceItem> = consumerInteractor.balanceFlow().filterNotNull().asLiveData()

    /**
     * Collects balanceFlow on its own, apart from balanceItem, and maps each balance to its
     * blocked-in info.
     */
    @JvmField
    val businessInfo: LiveData<BusinessInfo> =
        consumerInteractor.balanceFlow().filterNotNull().map { BusinessInfo(it.blockedIn) }.asLiveData()

    /**
     * Refreshes once at init, so the card is fetched before any pull.
     */
    override fun onInit() {
        refreshCard()
    }

    /** Fetches the consumer and the card's code again. */
    fun refreshCard() {
        // Launched in the view model's scope, so a refresh keeps running if the view is recreated.
        viewModelScope.launch {
            authState.loading(true)
            // fetchBalance is chained through flatMap on the code's result. The combined result
            // alone decides success or failure on authState.
            consumerInteractor.generateQrCode().flatMap { consumerInteractor.fetchBalance() }
                .onSuccess { authState.success() }
                .onFailure { authState.failure(it) }
                .onError { authState.failure(it) }
        }
    }
}
