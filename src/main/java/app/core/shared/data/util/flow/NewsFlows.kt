package app.core.shared.data.util.flow

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.core.shared.data.domain.interactor.NewsFeedInteractor
import app.mapping.defaultPagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.data.models.feed.news.item.NewsItem

/**
 * The news of a shop, or of a city, in pages of pageSize (the widget's size by default); timeout
 * is how long stored details count as fresh, and news are always fetched.
 */
fun NewsFeedInteractor.fetchGridDefault(
    shopId: Int? = null,
    cityId: Int? = null,
    pageSize: Int? = null,
    widgetSize: PagingConfig = defaultPagingConfig(),
    timeout: Long = 0L
): Flow<PagingData<NewsItem>> = fetchNews(shopId, cityId, pageSize?.let { PagingConfig(it, it / 2, false, it) } ?: widgetSize)
