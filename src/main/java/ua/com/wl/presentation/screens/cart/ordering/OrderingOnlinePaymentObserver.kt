/*
 * Watches the offer list and, on every change, when any offer is checked and the shop's delivery
 * payment method is ONLINE, passes a PaymentOnline event with a null argument to safeOffer on the
 * fragment's view model events. A null shop, delivery date or payment method sends nothing.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.lifecycle.Observer
import app.data.models.offers.Offer
import core.app.modules.domain.models.remote.dto.shop.Shop
import app.extensions.safeOffer
import app.presentation.ordering.OrderingEvent
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

class OrderingOnlinePaymentObserver(
    private val shop: Shop?,
    private val fragment: OrderingFragment
) : Observer<List<Offer>> {
    override fun onChanged(it: List<Offer>) {
        // An offer whose isChecked is null counts as unchecked.
        val chosenProducts = it.filter { product -> product.isChecked == true }
        val paymentMethod = shop?.deliveryDate?.paymentMethod
        val paymentOnlineAlreadyOpened =
            paymentMethod == PreOrderPaymentMethod.ONLINE
        if (chosenProducts.isNotEmpty() && paymentOnlineAlreadyOpened) {
            val viewModel = fragment.viewModel
            viewModel?.events?.safeOffer(
                OrderingEvent.PaymentOnline(null)
            )
        }
    }
}
