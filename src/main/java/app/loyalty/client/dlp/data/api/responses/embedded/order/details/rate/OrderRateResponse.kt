/*
 * Holds an order's rating value and comment, and either may be null.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.order.details.rate

class OrderRateResponse(val value: Int?, val comment: String?)
