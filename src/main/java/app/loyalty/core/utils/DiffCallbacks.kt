/*
 * DiffUtil callbacks for offers, news items and offer badges: each matches rows by an identifier
 * and compares their contents with equals.
 */
package app.loyalty.core.utils

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.data.models.offers.Offer
import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge
import ua.com.wl.data.models.feed.news.item.NewsItem

/** Offers are the same when their ids are; a changed amount or price redraws the row. */
object OfferDiffCallback : DiffUtil.ItemCallback<Offer>() {
    override fun areItemsTheSame(oldItem: Offer, newItem: Offer) = oldItem.id == newItem.id

    /**
     * Contents are compared with ==, so a row redraws whenever the type's equals reports a
     * difference.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Offer, newItem: Offer) = oldItem == newItem
}

object NewsItemDiffCallback : DiffUtil.ItemCallback<NewsItem>() {
    override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem == newItem
}

object OfferBadgeDiffCallback : DiffUtil.ItemCallback<OfferBadge>() {
    /**
     * Badges match by promotionId; two badges that both have a null promotionId count as the same
     * item.
     */
    override fun areItemsTheSame(oldItem: OfferBadge, newItem: OfferBadge) = oldItem.promotionId == newItem.promotionId

    /**
     * Data-class equality over promotionId and text, so a badge whose text changes is redrawn.
     */
    override fun areContentsTheSame(oldItem: OfferBadge, newItem: OfferBadge) = oldItem == newItem
}
