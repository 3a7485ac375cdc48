/*
 * Decides whether the ordering action may be enabled for a shop's current pre-order by running
 * checks in order and returning false at the first failure. It checks the delivery info and
 * delivery type, then permissions and address for that type, then recipient details, then the
 * chosen payment method against the options for that type. Permission and payment flags block only
 * when they are explicitly false, so missing permission data lets a check pass.
 */
package ua.com.wl.presentation.views.binding

import core.app.modules.domain.models.remote.dto.shop.Shop
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/**
 * Implements () -> Boolean, so an instance can be called like a function wherever a boolean
 * supplier is expected.
 */
class OrderingActionButtonEnabled(
    private val shop: Shop?
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (shop == null) {
            return false
        }
        val currentDeliveryDateInfo = shop.deliveryDate ?: return false
        val deliveryType = currentDeliveryDateInfo.deliveryType ?: return false
        val permissions = shop.permissions
        val paymentOptions = permissions?.paymentOptions

        when(deliveryType) {
            PreOrderDeliveryType.DELIVERY -> {
                // Comparing with false makes null permissions or a null flag count as allowed.
                if (permissions?.isDeliveryAvailable == false) {
                    return false
                }

                // Street and house are required only for DELIVERY, while TAKEAWAY needs no
                // address.
                if (currentDeliveryDateInfo.street.isNullOrEmpty()) {
                    return false
                }

                if (currentDeliveryDateInfo.house.isNullOrEmpty()) {
                    return false
                }
            }
            PreOrderDeliveryType.TAKEAWAY -> {
                if (permissions?.isPickupAvailable == false) {
                    return false
                }
            }
            else -> return false
        }

        if (currentDeliveryDateInfo.recipientName.isNullOrEmpty()) {
            return false
        }

        if (currentDeliveryDateInfo.recipientPhone.isNullOrEmpty())  {
            return false
        }

        val paymentMethod = currentDeliveryDateInfo.paymentMethod ?: return false

        // Allowed payment methods depend on the chosen delivery type
        val paymentOption = when (deliveryType) {
            PreOrderDeliveryType.DELIVERY -> paymentOptions?.courier
            PreOrderDeliveryType.TAKEAWAY -> paymentOptions?.pickup
            else -> null
        }

        // A null paymentOption passes any known method. For example, DELIVERY with courier.cash =
        // false and method CASH returns false.
        when(paymentMethod) {
            PreOrderPaymentMethod.CASH -> if (paymentOption?.cash == false) return false
            PreOrderPaymentMethod.CARD -> if (paymentOption?.card == false) return false
            PreOrderPaymentMethod.ONLINE -> if (paymentOption?.online == false) return false
            else -> return false
        }

        return true
    }
}
