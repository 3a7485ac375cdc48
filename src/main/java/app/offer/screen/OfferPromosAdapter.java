/*
 * Lists offer promotion badges in a RecyclerView. The badge diff callback drives list updates,
 * each row inflates the promo item layout, and a row click passes its badge to the adapter's
 * onItemClick callback.
 */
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



public final class OfferPromosAdapter extends BaseListAdapter {

    public OfferPromosAdapter() {
        super(OfferBadgeDiffCallback.INSTANCE);
    }

    /**
     * The callback is looked up at click time, so it may be assigned after rows are bound. While
     * it is null, clicks are ignored.
     */
    public Function1<? super OfferBadge, Unit> onItemClick;

    public final class OfferPromoItemViewHolder extends BaseViewHolder {

        public OfferPromoItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onSafeBind(Object item) {
            OfferBadge badge = (OfferBadge) item;
            // The handler captures the badge from this bind, so a rebound row reports its new
            // badge. It runs in the holder's scope.
            CoreExtensionsKt.clicks(rootView, CoreExtensionsKt.toMillis(1), 0L, false, holderScope,
                    (view, continuation) -> {
                        if (onItemClick != null) onItemClick.invoke(badge);
                        return Unit.INSTANCE;
                    });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CoreExtensionsKt.inflateLayout(parent, R.layout.item_offer_promo);
        return new OfferPromoItemViewHolder(view);
    }

}
