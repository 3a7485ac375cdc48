/*
 * Profile screen view model that loads shop and balance data and submits profile edits. On
 * ON_CREATE, fetchData starts a default shop page fetch and a balance fetch on the io dispatcher;
 * this runs only when the view model is registered as a lifecycle observer. updateProfile sets
 * viewState to loading and runs sendProfile on io. It then chains idle, success or failure, and
 * emptyOnLast onto the result. On success, the message is built from the first rewarded profile
 * operation.
 */
package ua.com.wl.presentation.screens.profile

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import io.uployal.drofabeer.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.extensions.emptyOnLast
import app.extensions.failure
import app.extensions.idle
import app.extensions.ioViewModelContext
import app.extensions.loading
import app.extensions.success
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.core.extensions.fetchDefaultPage
import app.loyalty.client.dlp.data.api.requests.profile.update.ProfileRequest
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem
import app.loyalty.client.dlp.data.db.entities.shop.City
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ShopsInteractor
import app.ui.state.AuthViewState
import app.coroutines.AppDispatchers

class ProfileFragmentVM(application: Application,
        private val shopsInteractor: ShopsInteractor,
        private val consumerInteractor: ConsumerInteractor) :
    StatelessFragmentViewModel(application)
{
    /**
     * The interactor's balance flow is collected as LiveData in the io view-model context, so it
     * updates on every emission whether or not fetchData has run.
     */
    @JvmField val profile = consumerInteractor.balanceFlow().asLiveData(ioViewModelContext())
    /**
     * Starts as AuthLoadingState, and only updateProfile changes it after that.
     */
    val viewState = MutableStateFlow<AuthViewState<ViewState>>(AuthViewState.AuthLoadingState)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun fetchData() {
        // Both calls run one after the other in a single coroutine, so the balance fetch starts
        // only after the shop page call returns. Their results are not kept here.
        viewModelScope.launch(AppDispatchers.io) {
            shopsInteractor.fetchDefaultPage(pageSize = 128)
            consumerInteractor.fetchBalance()
        }
    }
    /**
     * Returns null when the result carries no data. No dispatcher switch happens in this method.
     */
    suspend fun fetchCities(): List<City>? {
        return shopsInteractor.loadCities().data
    }
    suspend fun fetchProfile(): BalanceItem? {
        return consumerInteractor.fetchBalance().data
    }
    /**
     * Must be called from a coroutine. Only sendProfile moves to the io dispatcher; the viewState
     * updates run in the caller's context.
     */
    suspend fun updateProfile(request: ProfileRequest) {
        viewState.loading()

        val result = withContext(AppDispatchers.io) {
            consumerInteractor.sendProfile(request)
        }

        result.onComplete { viewState.idle() }.onSuccess {
            if (it != null) {
                // Report the reward for the first rewarded profile field only
                for (item in it.operations()) {
                    // Operations with a null type or a type not listed here are skipped, so the
                    // loop stops at the first listed type.
                    val textResource = when (item.operationType() ?: continue) {
                        OperationTypeEnum.FIRSTNAME -> R.string.profile_text_rewarded_first_name
                        OperationTypeEnum.LASTNAME -> R.string.profile_text_rewarded_family_name
                        OperationTypeEnum.EMAIL -> R.string.profile_text_rewarded_email
                        OperationTypeEnum.DATE_OF_BIRTH -> R.string.profile_text_rewarded_birth_date
                        OperationTypeEnum.GENDER -> R.string.profile_text_rewarded_gender
                        else -> continue
                    }

                    // The resource text is used as a format pattern and filled with this
                    // operation's amount.
                    val message = String.format(getString(textResource), item.amount())
                    viewState.success(ViewState.Message(message))
                    break
                }
            } else viewState.success()
        }.onFailure { viewState.failure(it) }

            .onComplete { viewState.emptyOnLast() }
    }
}
