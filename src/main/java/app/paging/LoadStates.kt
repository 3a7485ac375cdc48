package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import app.presentation.state.ImageSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import ua.com.wl.core.extensions.paging.toSource

/** The list's state as its refreshes go: loading, failed, empty or loaded. */
fun PagingDataAdapter<*, *>.loadStateLiveData(context: CoroutineContext): LiveData<ImageSource> =
    loadStateFlow.map { it.refresh.toSource(this) }.asLiveData(context)

/** Whether the list is loading its first page again. */
fun PagingDataAdapter<*, *>.loadingLiveData(scope: CoroutineScope): LiveData<Boolean> =
    loadStateFlow.map { it.refresh is LoadState.Loading }.asLiveData(scope.coroutineContext)
