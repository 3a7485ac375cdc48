package ua.com.wl.dlp.domain.exceptions.api

import android.content.Context
import app.extensions.stringByName
import io.uployal.drofabeer.R
import ua.com.wl.dlp.domain.exceptions.CoreException

/** The server refused a call; its error code (such as ERROR_JWT_EXPIRED) is the message. */
class ServerException(code: String) : CoreException(code) {
    /**
     * A code that names a string shows that string; any other code shows dlp_error_runtime.
     */
    override fun getLocalizedMessage(context: Context): String =
        context.stringByName(message) ?: context.getString(R.string.dlp_error_runtime)
}
