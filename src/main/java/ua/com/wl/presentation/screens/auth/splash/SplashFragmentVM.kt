/*
 * Runs the splash screen's sign-in check and publishes the outcome through a state flow that
 * starts as loading. A missing or empty stored token fails at once. Otherwise sign-in runs on the
 * IO dispatcher, and a failure naming an invalid or expired token leads to one token refresh,
 * whose result sets the final state. A separate call loads the consumer balance.
 */
package ua.com.wl.presentation.screens.auth.splash

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.coroutines.AppDispatchers
import lib.app.core.data.domain.interactors.AuthInteractor
import app.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem
import app.ui.state.AuthViewState
import app.extensions.emptyOnLast
import app.extensions.failure
import app.extensions.loading
import app.extensions.success
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.store.AuthDataStore

class SplashFragmentVM(
    application: Application,
    private val authDataStore: AuthDataStore,
    private val authInteractor: AuthInteractor,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Starts as AuthLoadingState, so collectors see loading before authentication() runs.
     */
    val state: MutableStateFlow<AuthViewState<Unit>> = MutableStateFlow(AuthViewState.AuthLoadingState)

    suspend fun authentication() {
        val jwt = authDataStore.getToken()

        // With no token, sign-in is never attempted and the failure carries no error.
        if (jwt.isNullOrEmpty()) {
            state.failure(null)
            return
        }

        state.loading()
        val authResponse = withContext(AppDispatchers.io) { authInteractor.signIn() }

        // A second onSuccess at the end of the chain also calls emptyOnLast after a successful
        // sign-in.
        authResponse
            .onSuccess { state.success() }
            .onError { state.failure(null) }
            .onFailureSuspend {
                // Only these two messages lead to a refresh; any other failure is passed to the
                // state unchanged.
                when (it.message) {
                    // Expired or invalid token: try to refresh it
                    "ERROR_JWT_INVALID", "ERROR_JWT_EXPIRED" -> {
                        state.loading()
                        withContext(AppDispatchers.io) {
                            authInteractor.refreshToken()
                                .onSuccess { state.success() }
                                .onError { state.failure(null) }
                                .onFailure { refreshTokenError -> state.failure(refreshTokenError) }
                        }
                    }
                    else -> state.failure(it)
                }
            }
            .onSuccess { state.emptyOnLast() }
    }

    /**
     * getOrThrow raises a failed result to the caller; unlike sign-in, this runs on the caller's
     * dispatcher.
     */
    suspend fun fetchProfile(): BalanceItem = consumerInteractor.fetchBalance().getOrThrow()

}
