/*
 * Supplies the pages of a ViewPager2 image slider. Each view holder inflates the item_image layout
 * into the parent and is typed to bind one String item through ItemImageBinding.
 */
package app.ui.imageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.uployal.drofabeer.R;

import app.extensions.CoreExtensionsKt;
import app.loyalty.core.presentation.base.adapters.BaseListAdapter;
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder;
import app.ui.binding.ItemImageBinding;

public final class ImageSliderAdapter extends BaseListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, because viewType is not read.
        return new ImageViewHolder(CoreExtensionsKt.inflateLayout(parent, R.layout.item_image));
    }

    public final class ImageViewHolder extends BaseViewHolder<ItemImageBinding, String> {

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
