package ua.com.wl.dlp.domain.exceptions.api

/** Why a call to the server failed; the error stubs pick their icon and text by it. */
enum class ApiErrorType {
    /**
     * SSL_CERTIFICATE and RESPONSE_PARSING have no text of their own in ApiException.
     */
    SSL_CERTIFICATE, RESPONSE_PARSING, NETWORK_CONNECTION, SERVER_UNREACHABLE, INTERNAL_SERVER_ERROR
}
