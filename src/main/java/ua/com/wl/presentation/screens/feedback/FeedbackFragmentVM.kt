/*
 * Backs a feedback form. It holds the email, phone and message text in LiveData and fills email
 * and phone from the consumer's balance record. It applies edit actions that arrive on uiEvents
 * and submits the form through ConsumerInteractor. Both ON_CREATE handlers start collectors in
 * viewModelScope. sendFeedback sets a progress state, runs the submission on the io dispatcher,
 * then updates viewState from the Result callbacks.
 */
package ua.com.wl.presentation.screens.feedback

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.extensions.emptyOnLast
import app.extensions.failure
import app.extensions.idle
import app.extensions.require
import app.extensions.sendValue
import app.extensions.success
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem
import app.domain.interactors.ConsumerInteractor
import app.ui.state.AuthViewAction
import app.ui.state.AuthViewState
import app.presentation.auth.feedback.events.EmailChanged
import app.presentation.auth.feedback.events.PhoneChanged
import app.presentation.auth.feedback.events.MessageChanged
import app.coroutines.AppDispatchers
import app.ui.main.util.DateUtils
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.Result

class FeedbackFragmentVM(
    application: Application,
    val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Starts at Idle. Because a StateFlow keeps only its latest value and skips equal ones, a
     * repeated equal action is not delivered again.
     */
    val uiEvents = MutableStateFlow<AuthViewAction>(AuthViewAction.Idle)

    val viewState = MutableStateFlow<AuthViewState<Unit>>(AuthViewState.AuthLoadingState)

    @JvmField val email = MutableLiveData<String>()
    @JvmField val phone = MutableLiveData<String>()
    @JvmField val message = MutableLiveData<String>()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeProfileChanges() {
        viewModelScope.launch(AppDispatchers.io) {
            // collectLatest drops work on an older item when a newer one arrives. A null item
            // clears both fields to empty strings.
            consumerInteractor.balanceFlow().collectLatest { item: BalanceItem? ->
                email.sendValue(item?.email ?: "")
                // The phone is stored masked, so unless the user edits it, the masked form is what
                // gets submitted.
                phone.sendValue(DateUtils.maskedPhone(item?.phone ?: ""))
            }
        }
    }

    /**
     * Must be called from a coroutine. The message goes through require(), while email and phone
     * are passed as nullable trimmed values.
     */
    suspend fun sendFeedback() {
        viewState.value = AuthViewState.AuthProgressState(false)
        withContext(AppDispatchers.io) {
            consumerInteractor.submitFeedback(
                email.value?.trim(),
                phone.value?.trim(),
                message.require().trim(),
                false,
                "2021.11.01.17.15"
            )
        }
            .onComplete { viewState.idle() }
            .onSuccess { viewState.success() }
            .onFailure { viewState.failure(it) }
            .onComplete { viewState.emptyOnLast() }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun collectUiEvents() {
        viewModelScope.launch {
            // The when has no else branch, so Idle and any other action types are ignored.
            uiEvents.collect { action ->
                when (action) {
                    is EmailChanged -> email sendValue action.value
                    is PhoneChanged -> phone sendValue action.value
                    is MessageChanged -> message sendValue action.value
                }
            }
        }
    }
}
