package ua.com.wl.dlp.domain.exceptions

import android.content.Context

/** An error of the app's own with a text for the user. */
abstract class CoreException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * The text for the user from the app's strings.
     */
    abstract fun getLocalizedMessage(context: Context): String
}
