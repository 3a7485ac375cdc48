package ua.com.wl.core.extensions.paging

import androidx.paging.PagingDataAdapter

internal suspend fun <T : Any> PagingDataAdapter<T, *>.reload() {
    // The refresh goes to the pager that feeds the list; its new pages replace the shown ones.
    refresh()
}
