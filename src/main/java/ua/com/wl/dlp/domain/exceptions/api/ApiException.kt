/*
 * Turns a call that got no usable answer into a text for the user. The error type that
 * apiErrorType reads from the cause picks the string, and any type without its own text falls back
 * to the runtime error text.
 */
package ua.com.wl.dlp.domain.exceptions.api

import android.content.Context
import app.mapping.apiErrorType
import io.uployal.drofabeer.R
import ua.com.wl.dlp.domain.exceptions.CoreException

/** A call to the server that got no usable answer; the cause tells why. */
class ApiException(cause: Throwable) : CoreException(cause.message, cause) {
    override fun getLocalizedMessage(context: Context): String = context.getString(
        when (apiErrorType(cause)) {
            ApiErrorType.NETWORK_CONNECTION -> R.string.stub_text_error_network
            ApiErrorType.SERVER_UNREACHABLE -> R.string.stub_text_error_server_unreachable
            ApiErrorType.INTERNAL_SERVER_ERROR -> R.string.stub_text_error_server_internal
            else -> R.string.stub_text_error_runtime
        }
    )
}
