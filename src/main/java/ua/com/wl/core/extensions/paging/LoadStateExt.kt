/*
 * Turns the refresh load states of paging adapters into LiveData. Chained combineWith calls fold
 * the receiver's and three other adapters' refresh states into one ImageSource, which is
 * recomputed when any of them changes. A separate function watches one adapter's refresh flow and
 * reports failures or empty results.
 */
package ua.com.wl.core.extensions.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import app.presentation.state.ImageSource

internal fun PagingDataAdapter<*, *>.toMergedPagingUiState(
    firstAdapter: PagingDataAdapter<*, *>,
    secondAdapter: PagingDataAdapter<*, *>,
    thirdAdapter: PagingDataAdapter<*, *>
): LiveData<ImageSource> =
    refreshStates().combineWith(firstAdapter.refreshStates()) { main: LoadState?, another: LoadState? ->
        if (main != null && another != null) {
            // When both states are known, each is converted against its own adapter before they
            // are merged.
            main.toSource(this@toMergedPagingUiState) merge another.toSource(firstAdapter)
        } else if (main != null && another == null) {
            main.toSource(this@toMergedPagingUiState)
        } else if (main == null && another != null) {
            another.toSource(firstAdapter)
        } else {
            ImageSource.Empty
        }
    }.combineWith(secondAdapter.refreshStates()) { state: ImageSource?, loadState: LoadState? ->
        state.mergeWith(secondAdapter, loadState)
    }.combineWith(thirdAdapter.refreshStates()) { state: ImageSource?, loadState: LoadState? ->
        state.mergeWith(thirdAdapter, loadState)
    }

/** The error of a failed refresh, or null when a refresh ends with no items. */
fun PagingDataAdapter<*, *>.onError(context: CoroutineContext): LiveData<Throwable?> {
    // Because of this flag, null is emitted only for a NotLoading that follows a Loading. For
    // example, Loading then NotLoading with itemCount 0 emits null, while a lone initial
    // NotLoading emits nothing.
    var loading = false
    return loadStateFlow.map { it.refresh }.transform { state ->
        when (state) {
            is LoadState.Loading -> loading = true
            is LoadState.Error -> { loading = false; emit(state.error) }
            is LoadState.NotLoading -> if (loading) { loading = false; if (itemCount == 0) emit(null) }
        }
    }.asLiveData(context)
}

/**
 * Only the refresh part of each combined load state is kept.
 */
private fun PagingDataAdapter<*, *>.refreshStates(): LiveData<LoadState> =
    loadStateFlow.map { it.refresh }.asLiveData()

// Recomputes the result whenever either source changes, using the latest value of the other one.
private fun <A, B, R> LiveData<A>.combineWith(other: LiveData<B>, block: (A?, B?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Each callback reads the other source's current value, which stays null until that source
    // first emits, so block must accept null on either side.
    result.addSource(this) { result.value = block(it, other.value) }
    result.addSource(other) { result.value = block(value, it) }
    return result
}
