package ua.com.wl.presentation.screens.home

import androidx.paging.PagingData

import ua.com.wl.data.models.feed.news.item.NewsItem
import kotlinx.coroutines.withContext
import app.coroutines.AppDispatchers

private suspend fun HomeFragment.submitNewsFeed(pagingData: PagingData<NewsItem>) {
    // submitData suspends while the data is collected; it runs on the main dispatcher, without
    // redispatch if already there.
    withContext(AppDispatchers.main.immediate) {
        newsFeedAdapter.submitData(pagingData)
    }
}

/** Hands each news stream of the view model to the home news list. */
internal fun newsFeedCollector(fragment: HomeFragment): suspend (PagingData<NewsItem>) -> Unit =
    { fragment.submitNewsFeed(it) }
