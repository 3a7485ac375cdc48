/*
 * Shows the shops as rows of a list adapter. Each bound row shows the shop's name. A tap on the
 * row runs ShopSelectedAction, and a tap on the row's icon runs ShopDetailsClickAction; both
 * actions are given this adapter and the row's shop.
 */
package core.app.modules.presentation.views.shopselector

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.extensions.inflateLayout
import app.loyalty.core.presentation.base.adapters.BaseListAdapter
import app.loyalty.core.presentation.base.viewholders.BaseViewHolder
import core.app.modules.domain.models.remote.dto.shop.Shop
import io.uployal.drofabeer.R
import ua.com.wl.presentation.screens.shop_selector.ShopDetailsClickAction
import ua.com.wl.presentation.screens.shop_selector.ShopSelectedAction

/** The shops to choose from: a tap on a row chooses the shop, its icon opens the shop's details. */
class ShopSelectorAdapter : BaseListAdapter<Shop>() {
    var onShopDetailsClick: ((Shop) -> Unit)? = null
    var onShopSelected: ((Shop) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : BaseViewHolder<ViewDataBinding, Shop>(parent.inflateLayout(R.layout.item_shop_selector)) {
            override fun onSafeBind(item: Shop) {
                // A shop with a null name leaves the row's text empty.
                itemView.findViewById<TextView>(R.id.message_text_view).text = item.name
                // Both listeners are set again on every bind, so a recycled row always acts on the
                // shop it shows now and never on the one it showed before.
                itemView.setOnClickListener { ShopSelectedAction(this@ShopSelectorAdapter, item)() }
                itemView.findViewById<View>(R.id.icon_image_view)
                    .setOnClickListener { ShopDetailsClickAction(this@ShopSelectorAdapter, item)() }
            }
        }
}
