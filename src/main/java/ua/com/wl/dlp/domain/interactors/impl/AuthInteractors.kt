/*
 * Runs the session against the server. SMS sign-in and sign-up store the token pair the server
 * returns, the session interactor verifies or renews the pair, and sign-out clears it. Every
 * server call goes through apiCall, and unit() drops the response value, so callers see only
 * success, Error or Failure.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.data.api.LoyaltyApi
import app.data.api.PhoneBody
import app.data.api.RefreshBody
import app.data.api.SignInBody
import app.data.api.TokensResponse
import app.data.api.apiCall
import domain.interactor.AuthPreferences
import lib.app.core.data.domain.interactors.AuthInteractor
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.Result

/** The consumer's session with the server: the stored token is checked, renewed or dropped. */
class AuthInteractorImpl(private val api: LoyaltyApi, private val authDataStore: AuthDataStore) : AuthInteractor {
    override suspend fun signIn(): Result<Unit> = apiCall { api.verifyToken() }

    override suspend fun refreshToken(): Result<Unit> {
        // Without a stored refresh token it fails at once, before any call, with a Failure whose
        // message is ERROR_JWT_INVALID.
        val refreshToken = authDataStore.getRefreshToken() ?: return Result.Failure(IllegalStateException("ERROR_JWT_INVALID"))
        // The new pair is saved only when the refresh call returns, because keep runs in also
        // after it; a call that throws leaves the old tokens in place.
        return apiCall { api.refreshToken(RefreshBody(refreshToken)).also(::keep) }.unit()
    }

    override suspend fun signOut() = authDataStore.clear()

    private fun keep(tokens: TokensResponse) = authDataStore.saveTokens(tokens.token, tokens.refreshToken)
}

/** Signing in and up with the phone number and the code the server sends by SMS. */
class AuthPreferencesImpl(private val api: LoyaltyApi, private val authDataStore: AuthDataStore) : AuthPreferences {
    /**
     * The success value is the response's known flag.
     */
    override suspend fun requestSmsCode(phone: String): Result<Boolean> = apiCall { api.requestSmsCode(PhoneBody(phone)).known }

    override suspend fun signIn(phone: String, smsCode: String): Result<Unit> =
        apiCall { api.signIn(SignInBody(phone, smsCode)).also(::keep) }.unit()

    override suspend fun signUp(phone: String, smsCode: String, cityId: Int): Result<Unit> =
        apiCall { api.signUp(SignInBody(phone, smsCode, cityId)).also(::keep) }.unit()

    private fun keep(tokens: TokensResponse) = authDataStore.saveTokens(tokens.token, tokens.refreshToken)
}

/** The same outcome without its value. */
internal fun Result<*>.unit(): Result<Unit> = when (this) {
    is Result.Success -> Result.Success(Unit)
    is Result.Error -> this
    is Result.Failure -> this
}
