package ua.com.wl.dlp.domain

/**
 * The outcome of an interactor call: a value, an Error (no answer: the connection, the parsing or
 * the app's own state failed) or a Failure (the server answered with a refusal, its code as the
 * message).
 */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()
    class Error(val throwable: Throwable) : Result<Nothing>()
    class Failure(val throwable: Throwable) : Result<Nothing>()

    /**
     * Null for Error and Failure, and for a Success whose value is null.
     */
    val data: T? get() = (this as? Success)?.value

    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Error -> throw throwable
        is Failure -> throw throwable
    }

    inline fun onSuccess(block: (T) -> Unit): Result<T> = also { if (it is Success) block(it.value) }

    inline fun onError(block: (Throwable) -> Unit): Result<T> = also { if (it is Error) block(it.throwable) }

    inline fun onFailure(block: (Throwable) -> Unit): Result<T> = also { if (it is Failure) block(it.throwable) }

    /**
     * Like onFailure, but may suspend; an Error is passed over.
     */
    suspend fun onFailureSuspend(block: suspend (Throwable) -> Unit): Result<T> = also { if (it is Failure) block(it.throwable) }

    /**
     * Runs for any outcome.
     */
    inline fun onComplete(block: () -> Unit): Result<T> = also { block() }

    /**
     * Error and Failure pass through as they are, so transform runs only on a success.
     */
    inline fun <R> flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
        is Success -> transform(value)
        is Error -> this
        is Failure -> this
    }
}
