package app.core.shared.data.domain.interactor

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ua.com.wl.data.models.feed.news.item.NewsItem

/** The news of a shop or of a city. */
interface NewsFeedInteractor {
    /**
     * Either id may be null; config sets how the pages load.
     */
    fun fetchNews(shopId: Int?, cityId: Int?, config: PagingConfig): Flow<PagingData<NewsItem>>
}
