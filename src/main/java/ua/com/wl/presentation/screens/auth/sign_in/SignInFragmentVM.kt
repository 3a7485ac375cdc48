package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Application
import android.os.Bundle
import app.domain.interactors.ConsumerInteractor
import app.extensions.failure
import app.extensions.loading
import app.extensions.success
import app.ui.state.AuthViewAction
import app.ui.state.AuthViewState
import auth.screens.SignInResultBase
import auth.signin.support.SignInAction
import auth.signin.support.SignInResult
import domain.interactor.AuthPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem

/** Sign-in of a known phone with the SMS code the server sent to it. */
class SignInFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val authPreferences: AuthPreferences,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * A missing phone becomes an empty string and is sent as it is.
     */
    private val phone = extras.getString("phone_number").orEmpty()

    /** What the consumer does: the code they type. */
    val actions = MutableStateFlow<AuthViewAction>(AuthViewAction.Idle)

    val events = MutableStateFlow<AuthViewState<SignInResultBase>>(AuthViewState.AuthLoadingState)

    /**
     * The code is read at submit time from the last action. Any other action gives an empty code.
     */
    private val smsCode: String
        get() = (actions.value as? SignInAction.SmsCodeEntered)?.smsCode.orEmpty()

    /** Asks the server for a new code; byUser shows the wait while it answers. */
    suspend fun resendSmsCode(byUser: Boolean) {
        // An automatic resend (byUser false) shows no wait.
        events.loading(byUser)
        authPreferences.requestSmsCode(phone)
            .onSuccess { events.success(SignInResultBase.SmsCodeSent.INSTANCE) }
            .onFailure { events.failure(it) }
            .onError { events.failure(it) }
    }

    suspend fun submitSmsCode() {
        events.loading(true)
        // The sign-in result carries no consumer; checkAuthResult reads the cached balance
        // separately.
        authPreferences.signIn(phone, smsCode)
            .onSuccess { events.success(SignInResult.SignInSuccess.INSTANCE) }
            .onFailure { events.failure(it) }
            .onError { events.failure(it) }
    }

    /** The consumer as the sync work left it; null when it is not synced. */
    suspend fun checkAuthResult(): BalanceItem? = consumerInteractor.balanceFlow().firstOrNull()
}
