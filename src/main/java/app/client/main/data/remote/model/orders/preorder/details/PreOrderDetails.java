package app.client.main.data.remote.model.orders.preorder.details;

import java.util.List;

import app.client.main.data.remote.model.orders.common.delivery.info.PreOrderDeliveryInfo;
import app.client.main.data.remote.model.orders.common.shop.address.PreOrderAddress;
import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum;
import ua.com.wl.dlp.data.api.responses.embedded.orders.preorder.receipt.ReceiptItem;

/** A sent pre-order as the server returns it: its sums (decimal strings), delivery, status and receipt lines. */
public record PreOrderDetails(int id, String paymentAmount, String deliveryFee, PreOrderDeliveryInfo deliveryInfo,
        String deliveryDate, String totalAmount, String orderComment, String deliverySum, PreOrderAddress addressInfo,
        String rejectReason, PreOrderStatusEnum status, List<ReceiptItem> receipt) {
}
