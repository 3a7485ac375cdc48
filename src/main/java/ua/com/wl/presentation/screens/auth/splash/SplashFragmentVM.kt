package ua.com.wl.presentation.screens.auth.splash

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import lib.app.core.coroutines.AppDispatchers
import lib.app.core.data.domain.interactors.AuthInteractor
import lib.app.core.data.domain.interactors.ConsumerInteractor
import lib.app.core.data.network.responses.consumer.balance.items.BalanceItem
import lib.app.core.ui.state.AuthViewState
import lib.app.core.utils.extensions.emptyOnLast
import lib.app.core.utils.extensions.setFailure
import lib.app.core.utils.extensions.setFailureDefault
import lib.app.core.utils.extensions.setLoading
import lib.app.core.utils.extensions.setSuccess
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.store.AuthDataStore

class SplashFragmentVM(
    application: Application,
    private val authDataStore: AuthDataStore,
    private val authInteractor: AuthInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    val state: MutableStateFlow<AuthViewState<Unit>> = MutableStateFlow(AuthViewState.Idle)

    suspend fun authentication() {
        val jwt = authDataStore.getToken()

        // With no stored token, sign-in is never attempted and the state goes straight to failure
        // with no cause.
        if (jwt.isNullOrEmpty()) {
            setFailure(state, null)
            return
        }

        setLoading(state)
        val authResponse = withContext(AppDispatchers.io) { authInteractor.signIn() }

        authResponse
            .onSuccess { setSuccess(state) }
            .onError { setFailureDefault(state) }
            .onFailureSuspend {
                // Only these two message strings lead to a token refresh; any other failure is
                // passed to setFailure unchanged, so a change to the error message text silently
                // turns refresh into plain failure.
                when (it.message) {
                    // Expired or invalid token: try to refresh it
                    "ERROR_JWT_INVALID", "ERROR_JWT_EXPIRED" -> {
                        setLoading(state)
                        // The refresh result sets the state on the io dispatcher, unlike the
                        // sign-in result, which is handled after returning.
                        withContext(AppDispatchers.io) {
                            authInteractor.refreshToken()
                                .onSuccess { setSuccess(state) }
                                .onError { setFailureDefault(state) }
                                .onFailure { refreshTokenError -> setFailure(state, refreshTokenError) }
                        }
                    }
                    else -> setFailure(state, it)
                }
            }
            .onSuccess { emptyOnLast(state) }
    }

    suspend fun fetchProfile(): BalanceItem = consumerInteractor.fetchBalance().data()
}
