package ua.com.wl.presentation.screens.auth.authentication

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.extensions.failure
import app.extensions.loading
import app.extensions.success
import app.ui.state.AuthViewState
import domain.interactor.AuthPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** Phone entry: the phone as typed, and where it leads once the server has sent its code. */
class AuthenticationFragmentVM(
    application: Application,
    private val authPreferences: AuthPreferences
) : StatelessFragmentViewModel(application) {

    /** The phone in the mask +38(XXX)XXX-XX-XX. */
    @JvmField
    val phone = MutableLiveData("")

    /** True once the code is sent to a phone that has an account, false for a new one. */
    val state = MutableStateFlow<AuthViewState<Boolean>>(AuthViewState.AuthLoadingState)

    /** Keeps the typed digits in the mask: the country code 38, then up to ten digits. */
    fun onPhoneTyped(text: String) {
        // "+38(0501234567" gives digits "380501234567", then "0501234567" once 38 is removed, then
        // "+38(050)123-45-67".
        val digits = text.filter { it.isDigit() }.removePrefix("38").take(10)
        val masked = StringBuilder("+38(")
        digits.forEachIndexed { index, digit ->
            when (index) {
                // The bracket closes before the 4th digit; dashes go before the 7th and 9th.
                3 -> masked.append(')')
                6, 8 -> masked.append('-')
            }
            masked.append(digit)
        }
        // The value is set only when it changes, so observers aren't fired again by the same text.
        if (phone.value != masked.toString()) phone.value = masked.toString()
    }

    /** The phone as the server knows it: a plus and its digits. */
    fun phoneNumber(): String = "+" + phone.value.orEmpty().filter { it.isDigit() }

    /**
     * The state shows loading before the request, then carries whether the phone has an account.
     */
    suspend fun submitPhone() {
        state.loading(true)
        authPreferences.requestSmsCode(phoneNumber())

            .onSuccess { state.success(it) }
            .onFailure { state.failure(it) }
            .onError { state.failure(it) }
    }
}
