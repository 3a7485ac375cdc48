/*
 * Holds an offer's date range and its purchase and favourite permissions.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.offer

data class OfferDatesRange(val start: String?, val end: String?)

data class OfferPermissions(val canBePurchased: Boolean?, val canBeFavorite: Boolean?)
