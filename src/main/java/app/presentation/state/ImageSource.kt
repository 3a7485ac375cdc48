package app.presentation.state

/**
 * The state of a paged list as the screens show it: its name is the one the code gives it.
 */
sealed class ImageSource(@JvmField val isError: Boolean = false) {
    object Empty : ImageSource()
    object Default : ImageSource()
    object Loading : ImageSource()
    class Error(@JvmField val throwable: Throwable) : ImageSource(true)
    class PagingUiStateLoaded(@JvmField val shouldScrollToTop: Boolean) : ImageSource()
}
