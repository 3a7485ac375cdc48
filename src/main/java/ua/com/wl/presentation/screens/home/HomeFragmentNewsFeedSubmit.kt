package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData
import kotlinx.coroutines.withContext
import app.coroutines.AppDispatchers

private suspend fun HomeFragment.submitNewsFeed(pagingData: PagingData<Any>) {
    // submitData suspends while the data is collected; it runs on the main dispatcher, without
    // redispatch if already there.
    withContext(AppDispatchers.main.immediate) {
        newsFeedAdapter.submitData(pagingData)
    }
}
