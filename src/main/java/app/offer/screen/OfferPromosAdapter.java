package app.offer.screen;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.uployal.drofabeer.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.extensions.CoreExtensionsKt;
import app.loyalty.core.data.models.offers.remote.dto.details.promotions.OfferBadge;
import app.loyalty.core.presentation.base.adapters.BaseListAdapter;
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder;
import app.loyalty.core.utils.OfferBadgeDiffCallback;

import ua.com.wl.presentation.screens.offer.OfferPromosAdapter$OfferPromoItemViewHolder$onSafeBind$1;

/**
 * Adapter for promotion badges on the offer screen, diffed with OfferBadgeDiffCallback.
 */
public final class OfferPromosAdapter extends BaseListAdapter {

    public OfferPromosAdapter() {
        super(OfferBadgeDiffCallback.INSTANCE, null, null, 6);
    }

    /**
     * Badge taps are routed here; it may stay null if no screen assigns it.
     */
    public Function1<? super OfferBadge, Unit> onItemClick;

    public final class OfferPromoItemViewHolder extends BaseViewHolder {

        public OfferPromoItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onSafeBind(Object item) {
            OfferBadge badge = (OfferBadge) item;
            // Clicks are throttled by one time unit in the holder scope to ignore rapid repeats.
            CoreExtensionsKt.clicks(rootView, CoreExtensionsKt.toMillis(1), 0L, false, holderScope,
                    new OfferPromosAdapter$OfferPromoItemViewHolder$onSafeBind$1(this, badge, null), 6);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CoreExtensionsKt.inflateLayout(parent, R.layout.item_offer_promo);
        return new OfferPromoItemViewHolder(view);
    }

}
