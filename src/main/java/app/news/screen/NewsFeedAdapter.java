/*
 * Shows news items in a RecyclerView list. The diff callback given to the base adapter decides
 * which items changed, onCreateViewHolder inflates one item layout per row, and each holder loads
 * its item's thumbnail and passes clicks to the adapter-wide onItemClick callback. Each holder
 * keeps its image request so that recycling the row can clear it.
 */
package app.news.screen;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.CoreExtensionsKt;
import ua.com.wl.data.models.feed.news.item.NewsItem;
import app.ui.binding.ItemNewsFeedBinding;
import app.loyalty.core.presentation.base.adapters.BaseListAdapter;
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder;
import app.loyalty.core.utils.ImageExtensionsKt;
import app.loyalty.core.utils.NewsItemDiffCallback;

import com.bumptech.glide.request.Request;

import io.uployal.drofabeer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import ua.com.wl.utils.ScaleType;

public final class NewsFeedAdapter extends BaseListAdapter {

    public NewsFeedAdapter() {
        super(NewsItemDiffCallback.INSTANCE);
    }

    /**
     * The callback is read when a click happens, not at bind time, so it can be set or replaced
     * after rows are bound. While it is null, clicks do nothing.
     */
    public Function1<? super NewsItem, Unit> onItemClick;

    public final class NewsItemViewHolder extends BaseViewHolder {

        /**
         * Holds the request from the last bind so onRecycled can clear it. It is null before the
         * first bind.
         */
        public Request imageRequest;

        public NewsItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onSafeBind(Object item) {
            NewsItem newsItem = (NewsItem) item;
            AppCompatImageView thumbImageView = ((ItemNewsFeedBinding) binding).thumbImageView;
            // The thumbnail is center-cropped. The returned request is stored because rows are
            // reused, and the load started for this item must be cleared when the row is recycled.
            imageRequest = ImageExtensionsKt.loadImage(thumbImageView, newsItem.imageUrl, 0, 0, 0, ScaleType.CENTER_CROP);

            CoreExtensionsKt.clicks(rootView, CoreExtensionsKt.toMillis(1), 0L, false, holderScope,
                    (view, continuation) -> { if (onItemClick != null) onItemClick.invoke(newsItem); return Unit.INSTANCE; });
        }

        @Override
        public void onRecycled() {
            Request request = imageRequest;
            if (request != null) {
                // Clearing the Glide request stops a load started for an earlier item from landing
                // in this reused view. It runs before the base recycling step.
                request.clear();
            }
            super.onRecycled();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CoreExtensionsKt.inflateLayout(parent, R.layout.item_news_feed);
        return new NewsItemViewHolder(view);
    }

}
