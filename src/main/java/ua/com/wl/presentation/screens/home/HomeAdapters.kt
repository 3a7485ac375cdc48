/*
 * Holds one generic adapter for the home screen's horizontal lists, plus three subclasses. Each
 * subclass fixes the row layout and says which fields give the title and the image URL. Each row
 * finds message_text_view and thumb_image_view by id, so any layout passed in needs both.
 */
package ua.com.wl.presentation.screens.home

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.extensions.inflateLayout
import app.loyalty.core.presentation.base.adapters.BaseListAdapter
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder
import app.loyalty.core.utils.loadImage
import app.shared.core.logic.models.remote.responses.coupons.Coupon
import app.shared.core.logic.models.remote.responses.promotions.Promotion
import io.uployal.drofabeer.R
import ua.com.wl.data.models.feed.news.item.NewsItem

/** A horizontal list of the home screen: each row shows the item's picture and title, and a tap hands the item on. */
open class HomeItemsAdapter<T : Any>(
    private val layoutId: Int,
    private val title: (T) -> String?,
    private val imageUrl: (T) -> String?,
) : BaseListAdapter<T>() {
    /**
     * Read when a row is tapped, so it may be set after rows are bound; while it is null, taps do
     * nothing.
     */
    var onItemClick: ((T) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : BaseViewHolder<ViewDataBinding, T>(parent.inflateLayout(layoutId)) {
            override fun onSafeBind(item: T) {
                itemView.findViewById<TextView>(R.id.message_text_view).text = title(item)
                itemView.findViewById<ImageView>(R.id.thumb_image_view).loadImage(imageUrl(item))
                // The listener is replaced on each bind, so a recycled row reports the item it now
                // shows.
                itemView.setOnClickListener { onItemClick?.invoke(item) }
            }
        }
}

class HomeNewsFeedAdapter : HomeItemsAdapter<NewsItem>(R.layout.item_news_feed_home, { it.title }, { it.imageUrl })

class PromotionsAdapter : HomeItemsAdapter<Promotion>(R.layout.item_promotion, { it.title }, { it.imageUrl })

class CouponsAdapter : HomeItemsAdapter<Coupon>(R.layout.item_coupon, { it.title }, { it.imageUrl })
