package lib.app.core.data.domain.interactors

import ua.com.wl.dlp.domain.Result

/** The consumer's session with the server. */
interface AuthInteractor {
    /** Checks the stored token with the server; a refused token fails with the server's code. */
    suspend fun signIn(): Result<Unit>

    /** Exchanges the stored refresh token for a new token. */
    suspend fun refreshToken(): Result<Unit>

    /** Forgets the session. */
    suspend fun signOut()
}
