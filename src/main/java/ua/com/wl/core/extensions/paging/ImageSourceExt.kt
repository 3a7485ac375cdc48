package ua.com.wl.core.extensions.paging

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import app.presentation.state.ImageSource

/** The adapter's refresh state as a list state: loaded with no item is Empty. */
internal fun LoadState.toSource(adapter: PagingDataAdapter<*, *>): ImageSource = when (this) {
    is LoadState.Loading -> ImageSource.Loading
    is LoadState.Error -> ImageSource.Error(error)
    is LoadState.NotLoading -> if (adapter.itemCount == 0) ImageSource.Empty else ImageSource.PagingUiStateLoaded(false)
}

/** Loading wins, then an error, then items; two empty lists are empty. */
internal infix fun ImageSource.merge(other: ImageSource): ImageSource = when {
    // Loading on either side wins, so a merged list never shows an error or items while one source
    // still loads.
    this is ImageSource.Loading || other is ImageSource.Loading -> ImageSource.Loading
    this is ImageSource.Error -> this
    other is ImageSource.Error -> other
    this is ImageSource.PagingUiStateLoaded -> this
    other is ImageSource.PagingUiStateLoaded -> other
    else -> ImageSource.Empty
}

/**
 * With no state the list stays as it is, and with neither a list nor a state it is Empty.
 */
internal fun ImageSource?.mergeWith(adapter: PagingDataAdapter<*, *>, state: LoadState?): ImageSource {
    val source = state?.toSource(adapter)
    return if (this == null) source ?: ImageSource.Empty else if (source == null) this else this merge source
}
