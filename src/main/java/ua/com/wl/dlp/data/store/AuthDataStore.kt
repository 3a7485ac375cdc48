/*
 * Keeps the access token and the refresh token in private shared preferences. Both are written
 * together and cleared together, and readers get null when none is stored.
 */
package ua.com.wl.dlp.data.store

import android.content.Context

/** The consumer's session: the token the server gave, and the one that renews it. */
class AuthDataStore(context: Context) {
    private val preferences = context.getSharedPreferences("auth_data_store", Context.MODE_PRIVATE)

    fun getToken(): String? = preferences.getString(TOKEN, null)

    fun getRefreshToken(): String? = preferences.getString(REFRESH_TOKEN, null)

    fun saveTokens(token: String, refreshToken: String) {
        preferences.edit().putString(TOKEN, token).putString(REFRESH_TOKEN, refreshToken).apply()
    }

    fun clear() {
        // This empties the whole preferences file, so every key in it is dropped.
        preferences.edit().clear().apply()
    }

    private companion object {
        const val TOKEN = "token"
        const val REFRESH_TOKEN = "refresh_token"
    }
}
