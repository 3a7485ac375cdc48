/*
 * Forwards a bound news item to the news feed adapter's click callback, if one is set.
 */
package ua.com.wl.presentation.screens.news

import app.news.screen.NewsFeedAdapter
import ua.com.wl.data.models.feed.news.item.NewsItem

private suspend inline fun NewsFeedAdapter.onSafeBind(item: NewsItem) {
    onItemClick?.invoke(item)
}
