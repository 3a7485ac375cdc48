/*
 * A rating left on an order: an optional numeric value and an optional text comment.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.order.details.rate

data class OrderRate(val value: Int?, val comment: String?)
