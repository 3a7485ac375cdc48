package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.domain.interactors.ShopsInteractor
import app.extensions.failure
import app.extensions.loading
import app.extensions.success
import app.loyalty.client.dlp.data.db.entities.shop.City
import app.ui.state.AuthViewAction
import app.ui.main.util.DateUtils
import app.ui.state.AuthViewState
import auth.screens.SignInResultBase
import auth.signup.support.SignUpAction
import auth.signup.support.SignUpResult
import domain.interactor.AuthPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/**
 * Sign-up of a new phone: the SMS code sent to it, the consumer's city and the terms; a new code
 * may be asked for once the resend timer has run out.
 */
class SignUpFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val authPreferences: AuthPreferences,
    private val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * A missing phone becomes an empty string, and the requests and the mask are built from it.
     */
    private val phoneNumber = extras.getString("phone_number").orEmpty()

    /** The phone the code was sent to, +38(XXX)XXX-XX-XX. */
    @JvmField
    val phone: LiveData<String> =
        MutableLiveData(DateUtils.maskedPhone(phoneNumber))

    /** The phone with its middle digits hidden, for the resend tip. */
    @JvmField
    val maskedPhone: LiveData<String> =
        MutableLiveData(phone.value!!.mapIndexed { i, c -> if (i in 8..13 && c.isDigit()) '*' else c }.joinToString(""))

    @JvmField
    val actions = MutableStateFlow<AuthViewAction>(AuthViewAction.Idle)

    /**
     * Loaded when first observed. A failed load emits nothing, so the list stays unset.
     */
    @JvmField
    val cities: LiveData<List<City>> = liveData { shopsInteractor.loadCities().onSuccess { emit(it) } }

    @JvmField
    val termsAccepted = MutableLiveData(false)

    /** Seconds until a new code may be asked for; set once a code is sent. */
    @JvmField
    val resendTimer = MutableLiveData<Int>()

    /** The time left as m:ss. */
    @JvmField
    val resendInterval = MutableLiveData<String>()

    @JvmField
    val canResend = MutableLiveData(false)

    val state = MutableStateFlow<AuthViewState<SignInResultBase>>(AuthViewState.AuthLoadingState)

    private var smsCode = ""
    private var cityId: Int? = null
    private var timer: Job? = null

    /**
     * The countdown starts at creation, since a code was sent just before this screen.
     */
    init {
        startResendTimer()
        viewModelScope.launch {
            // Only sign-up actions change the state; any other action is ignored.
            actions.collect { action ->
                when (action) {
                    is SignUpAction.SmsCodeEntered -> smsCode = action.smsCode.orEmpty()
                    is SignUpAction.CityChanged -> cityId = action.cityId
                    is SignUpAction.TermsAccepted -> termsAccepted.value = action.isTermsAccepted
                }
            }
        }
    }

    private fun startResendTimer() {
        // The old countdown is cancelled so two of them don't write the same fields.
        timer?.cancel()
        canResend.value = false
        timer = viewModelScope.launch {
            // 61 ticks, 60 down to 0. 75 s would show "1:15", 60 shows "1:00", 5 shows "0:05".
            for (seconds in RESEND_SECONDS downTo 0) {
                resendTimer.value = seconds
                resendInterval.value = "%d:%02d".format(seconds / 60, seconds % 60)
                // There is no wait after 0, so resending is allowed as soon as 0:00 shows.
                if (seconds > 0) delay(1000)
            }
            canResend.value = true
        }
    }

    /** Asks the server for a new code; byUser shows the wait while it answers. */
    suspend fun resendSms(byUser: Boolean) {
        state.loading(byUser)
        authPreferences.requestSmsCode(phoneNumber)
            .onSuccess {
                // The countdown restarts only after the server accepts. A failure leaves canResend
                // true.
                startResendTimer()
                state.success(SignInResultBase.SmsCodeSent.INSTANCE)
            }
            .onFailure { state.failure(it) }
            .onError { state.failure(it) }
    }

    /** Signs up with the code and the city; a missing city is the server's refusal to give. */
    suspend fun proceed() {
        state.loading(true)
        // No chosen city is sent as 0.
        authPreferences.signUp(phoneNumber, smsCode, cityId ?: 0)
            .onSuccess { state.success(SignUpResult.SignUpSuccess.INSTANCE) }
            .onFailure { state.failure(it) }
            .onError { state.failure(it) }
    }

    private companion object {
        const val RESEND_SECONDS = 60
    }
}
