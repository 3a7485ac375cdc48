package app.client.main.data.remote.model.orders.common.delivery.info;

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;

/** How a pre-order is paid and handed over, and where it is delivered. */
public record PreOrderDeliveryInfo(PreOrderPaymentMethod paymentMethod, PreOrderDeliveryType deliveryType,
        String street, String house) {
}
