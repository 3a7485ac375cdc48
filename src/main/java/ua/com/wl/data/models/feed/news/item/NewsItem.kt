package ua.com.wl.data.models.feed.news.item

/** An article of the news feed. */
data class NewsItem(
    @JvmField val id: Int,
    @JvmField val title: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val createdAt: String? = null
)
