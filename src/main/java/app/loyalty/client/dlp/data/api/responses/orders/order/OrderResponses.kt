/*
 * Holds an order in a short and a full shape. Both embed the shop brief, the rating and the
 * RsOrder summary. The full shape adds a payment type, a staff member, a receipt and promotions.
 */
package app.loyalty.client.dlp.data.api.responses.orders.order

import app.loyalty.client.dlp.data.api.responses.embedded.order.details.RsOrderResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.StaffMemberResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.promotion.OrderPromotionResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.rate.OrderRateResponse
import app.loyalty.client.dlp.data.api.responses.embedded.order.details.receipt.ReceiptResponse
import app.loyalty.client.dlp.data.api.responses.embedded.shop.brief.ShopBriefResponse

/**
 * Rate, shop and rsOrder may each be null; amount is a nullable Float.
 */
class OrderShortResponse(
    val id: Int, val status: String?, val createdAt: String?, val comment: String?, val amount: Float?,
    val rate: OrderRateResponse?, val shop: ShopBriefResponse?, val rsOrder: RsOrderResponse?
)

/**
 * Receipt is non-null here, while staffMember and promotions may be null and paymentType is a
 * plain nullable string.
 */
class OrderResponse(
    val id: Int, val status: String?, val createdAt: String?, val comment: String?, val amount: Float?,
    val paymentType: String?, val rate: OrderRateResponse?, val shop: ShopBriefResponse?,
    val staffMember: StaffMemberResponse?, val rsOrder: RsOrderResponse?, val receipt: ReceiptResponse,
    val promotions: List<OrderPromotionResponse>?
)
