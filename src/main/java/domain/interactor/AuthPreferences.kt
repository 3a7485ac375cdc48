package domain.interactor

import ua.com.wl.dlp.domain.Result

/** Signing in and up with a phone number and the code the server sends to it. */
interface AuthPreferences {
    /** Asks the server for a code; true when the phone already has an account. */
    suspend fun requestSmsCode(phone: String): Result<Boolean>

    /**
     * smsCode is the code that requestSmsCode had the server send.
     */
    suspend fun signIn(phone: String, smsCode: String): Result<Unit>

    /**
     * Takes a cityId, which signIn does not.
     */
    suspend fun signUp(phone: String, smsCode: String, cityId: Int): Result<Unit>
}
