package app.ui.state

import android.content.Context
import app.mapping.errorMessage

/**
 * The state of a screen's work: idle, in progress, done with a result, or failed. The flags say the
 * same for bindings, which read them as fields.
 */
sealed class AuthViewState<out T>(
    @JvmField val isLoading: Boolean = false,
    @JvmField val isError: Boolean = false,
    @JvmField val isEmpty: Boolean = false,
    @JvmField val isBlocked: Boolean = false
) {
    /** Nothing running: dialogs of a previous step close. */
    object AuthLoadingState : AuthViewState<Nothing>()
    /**
     * isLoading is true either way; displayProgress is what isRefreshing() reads.
     */
    class AuthProgressState(@JvmField val displayProgress: Boolean) : AuthViewState<Nothing>(isLoading = true)
    /**
     * A null result counts as empty: AuthResultState(null) has isEmpty true and no other flag.
     */
    class AuthResultState<out T>(@JvmField val result: T?) : AuthViewState<T>(isEmpty = result == null)

    /** A failure; the server's code ERROR_CONSUMER_BLOCKED means the consumer is blocked. */
    class AuthErrorState(@JvmField val throwable: Throwable?) :
        AuthViewState<Nothing>(isError = true, isBlocked = throwable?.message == "ERROR_CONSUMER_BLOCKED") {
        fun message(context: Context): String = errorMessage(context, throwable)
    }

    /** A state of a screen's own, carrying its payload. */
    class Custom(@JvmField val payload: Any?) : AuthViewState<Nothing>()

    /** The last state again, once it has been handled. */
    class AuthEmptyState<out T>(@JvmField val state: AuthViewState<T>?) :
        AuthViewState<T>(state?.isLoading == true, state?.isError == true, state?.isEmpty == true, state?.isBlocked == true)
    /**
     * Its own flags are always false whatever the wrapped state is, so read them through actual()
     * when that matters.
     */
    class AuthStateWithValue<out T, out S>(@JvmField val state: AuthViewState<T>, @JvmField val value: S) : AuthViewState<T>()

    /** A reload the user asked for: the content stays while the refresh indicator turns. */
    fun isRefreshing(): Boolean = actual().let { it is AuthProgressState && it.displayProgress }

    /** The state this one stands for: an empty or valued state stands for the state it wraps. */
    fun actual(): AuthViewState<T>? = when (this) {
        is AuthEmptyState -> state?.actual()
        is AuthStateWithValue<T, *> -> state.actual()
        else -> this
    }
}
