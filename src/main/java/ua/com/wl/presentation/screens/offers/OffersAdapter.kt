package ua.com.wl.presentation.screens.offers

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.data.models.offers.Offer
import app.data.model.consumer.rank.ShopItem
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ShopsInteractor
import app.extensions.clicks
import app.extensions.inflateLayout
import app.extensions.merge
import app.mapping.createEmptyFlow
import app.offers.listeners.OfferPreOrderAltObserver
import app.offers.listeners.OfferPreOrderObserver
import app.ui.adapters.BindingListAdapter
import app.ui.binding.OfferItemBindingBase
import app.ui.holders.BindingViewHolder
import app.coroutines.AppDispatchers
import app.utils.OfferDiffCallback
import app.utils.loadImage
import d.c.a.q.c
import i.q.n_2
import i.q.w
import io.uployal.drofabeer.R
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.ScaleType

class OffersAdapter(
    configurator: Configurator,
    consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor,
) : BindingListAdapter<Offer, OffersAdapter.OfferItemViewHolder>(OfferDiffCallback) {

    var onOfferClick: ((Offer) -> Unit)? = null
    var onOfferSelected: ((Offer) -> Unit)? = null
    var onOfferDismissed: ((Offer) -> Unit)? = null

    /**
     * Both streams are built once per adapter and shared by every holder, so each bind observes
     * the same sources.
     */
    private val rankLiveData: LiveData<ShopItem?> = consumerInteractor
        .rankFlow()
        .asLiveData(AppDispatchers.main)

    /**
     * When shopIdFlow emits null the shop stream switches to an empty flow; flatMapLatest also
     * cancels the previous shopFlow whenever the params change.
     */
    private val shopLiveData: LiveData<Shop?> = shopsInteractor
        .shopIdFlow(configurator.cityId, configurator.countryId)
        .flatMapLatest { params ->
            if (params == null) createEmptyFlow() else shopsInteractor.shopFlow(params.shopId)
        }
        .asLiveData(AppDispatchers.main)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferItemViewHolder(parent.inflateLayout(R.layout.item_offer), rankLiveData, shopLiveData)

    inner class OfferItemViewHolder(itemView: View,
        private val liveRank: LiveData<ShopItem?>,
        private val liveShop: LiveData<Shop?>) : BindingViewHolder(itemView), n_2 {

        private var request: c? = null
        private val checked: w<Boolean> = w()

        override fun onSafeBind(model: Any?) {
            val item = model as Offer
            val itemBinding = binding as OfferItemBindingBase
            // layout variable 3 receives this holder
            itemBinding.setVariable(3, this)
            // Bindings are flushed now so the views exist before the image load and click handler
            // are attached.
            itemBinding.executePendingBindings()

            request = itemBinding.thumbImageView.loadImage(item.imageUrl, scaleType = ScaleType.CENTER_CROP)

            itemView.clicks(scope = scope) {
                onOfferClick?.invoke(item)
            }

            // The branch is chosen from rankLiveData's value at bind time only; a rank arriving
            // later does not switch an already bound holder to the rank-aware rule.
            if (rankLiveData.value != null) {
                // Pre-order needs rank and shop enabled, the offer's stats allowing it and a
                // non-null rank position; any null yields false.
                liveRank.merge(liveShop) { rank, shop ->
                    (rank?.flags?.enabled == true &&
                    shop?.flags?.enabled == true &&
                    item.stats?.isPreOrderAvailable == true) && (rank?.position != null)
                }.observe(lifecycleOwner, OfferPreOrderObserver(this, item))
            } else {
                // Without a rank value only the shop flag and the offer's pre-order stat decide.
                liveRank.merge(liveShop) { _, shop ->
                    shop?.flags?.enabled == true &&  item.stats?.isPreOrderAvailable == true
                }.observe(lifecycleOwner, OfferPreOrderAltObserver(this, item))
            }
        }

        override fun onUnbind() {
            // The image request is cleared before the holder is reused so a late load cannot land
            // in a recycled row.
            request?.clear()
            super.onUnbind()
        }

    }
}
