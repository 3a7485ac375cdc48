package ua.com.wl.core.extensions.paging

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

internal suspend fun <T : Any> PagingDataAdapter<T, *>.reload() {
    // Submitting empty data first clears the shown items, so refresh starts from an empty list
    // rather than over stale pages.
    submitData(PagingData.empty())
    refresh()
}
