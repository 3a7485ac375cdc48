package app.presentation.state

/**
 * The state of a list as the screens show it (its name is the one the code gives it): nothing yet,
 * loading, failed, or loaded, empty or with items.
 */
sealed class ImageSource(@JvmField val isError: Boolean = false, @JvmField val isEmpty: Boolean = false) {
    /**
     * The state before any load. It shows neither the progress nor the content.
     */
    object Default : ImageSource()
    object Loading : ImageSource()
    /**
     * isEmpty is true only here, yet isSuccess still counts it as loaded.
     */
    object Empty : ImageSource(isEmpty = true)
    /**
     * isError is true only for this state, which keeps the cause.
     */
    class Error(@JvmField val throwable: Throwable) : ImageSource(isError = true)
    /**
     * Tells the list whether to go back to the top once the items show.
     */
    class PagingUiStateLoaded(@JvmField val shouldScrollToTop: Boolean) : ImageSource()

    /** Loaded, with or without items. */
    fun isSuccess(): Boolean = this is Empty || this is PagingUiStateLoaded
}
