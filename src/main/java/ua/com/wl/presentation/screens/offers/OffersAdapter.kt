/*
 * Shows a list of offers, where each row loads the offer's image, reports taps, and decides
 * whether pre-order controls apply by combining the consumer's rank stream with the current-shop
 * stream. The adapter builds both streams once and hands the same two LiveData objects to every
 * row holder. Binding a row loads the image, wires the click and attaches a pre-order observer;
 * recycling the row cancels the image load. The host sets the three callbacks, and any left null
 * makes that event do nothing.
 */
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
import androidx.databinding.ViewDataBinding
import app.offers.listeners.OfferPreOrderAltObserver
import app.offers.listeners.OfferPreOrderObserver
import app.loyalty.core.presentation.base.adapters.BaseListAdapter
import app.ui.binding.OfferItemBindingBase
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder
import app.coroutines.AppDispatchers
import app.loyalty.core.utils.OfferDiffCallback
import app.loyalty.core.utils.loadImage
import androidx.lifecycle.MutableLiveData
import io.uployal.drofabeer.R
import com.bumptech.glide.request.Request
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.ScaleType

class OffersAdapter(
    configurator: Configurator,
    consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor,
) : BaseListAdapter<Offer>(OfferDiffCallback) {

    @JvmField var onOfferClick: ((Offer) -> Unit)? = null
    @JvmField var onOfferSelected: ((Offer) -> Unit)? = null
    @JvmField var onOfferDismissed: ((Offer) -> Unit)? = null

    /**
     * Built once per adapter on the main dispatcher, so all rows share one rank stream and see the
     * same value.
     */
    private val rankLiveData: LiveData<ShopItem?> = consumerInteractor
        .rankFlow()
        .asLiveData(AppDispatchers.main)

    /** The consumer's current shop; null while none is chosen. */
    private val shopLiveData: LiveData<Shop?> = shopsInteractor
        .observeCurrentShop(configurator.hasLocation(), configurator.hasCity())
        .asLiveData(AppDispatchers.main)

    /**
     * There is only one view type, so every holder inflates item_offer and gets the shared rank
     * and shop streams.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferItemViewHolder(parent.inflateLayout(R.layout.item_offer), rankLiveData, shopLiveData)

    inner class OfferItemViewHolder(itemView: View,
        private val liveRank: LiveData<ShopItem?>,
        private val liveShop: LiveData<Shop?>) : BaseViewHolder<ViewDataBinding, Any?>(itemView) {

        // Kept so that onRecycled can cancel the load started in onSafeBind.
        private var request: Request? = null
        @JvmField val checked = MutableLiveData<Boolean>()

        override fun onSafeBind(model: Any?) {
            // The cast assumes every list item is an Offer; any other model throws
            // ClassCastException.
            val item = model as Offer
            val itemBinding = binding as OfferItemBindingBase
            // layout variable 3 receives this holder
            itemBinding.setVariable(3, this)
            // Applies the binding now rather than on the next frame, so a reused row does not
            // briefly show its old content.
            itemBinding.executePendingBindings()

            request = itemBinding.thumbImageView.loadImage(item.imageUrl, scaleType = ScaleType.CENTER_CROP)

            itemView.clicks(scope = holderScope) {
                onOfferClick?.invoke(item)
            }

            // The branch is chosen once per bind from whatever rank value exists at that moment.
            // With a rank, all four conditions must hold. For example, rank enabled, shop and
            // offer allowing pre-order, but a null position gives false.
            if (rankLiveData.value != null) {
                liveRank.merge(liveShop) { rank, shop ->
                    (rank?.flags?.enabled == true &&
                    shop?.permissions?.isPreOrderAvailable == true &&
                    item.stats?.preOrderAllowed == true) && (rank?.position != null)
                }.observe(lifecycleOwner, OfferPreOrderObserver(this, item))
            } else {
                // With no rank yet, only the shop permission and the offer's own flag decide, and
                // the rank argument is ignored.
                liveRank.merge(liveShop) { _, shop ->
                    shop?.permissions?.isPreOrderAvailable == true &&  item.stats?.preOrderAllowed == true
                }.observe(lifecycleOwner, OfferPreOrderAltObserver(this, item))
            }
        }

        override fun onRecycled() {
            // Cancels any pending image load so it cannot land in the view after the row is reused
            // for another offer.
            request?.clear()
            super.onRecycled()
        }

        /** The consumer adds the offer to the pre-order, or adds more of it. */
        fun select(offer: Offer) = onOfferSelected?.invoke(offer)

        /** The consumer takes some of the offer out of the pre-order. */
        fun dismiss(offer: Offer) = onOfferDismissed?.invoke(offer)


    }
}
