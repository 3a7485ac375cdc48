/*
 * Holds whether an offer can be purchased or made a favourite.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.offer

class OfferPermissionsResponse(val canBePurchased: Boolean?, val canBeFavorite: Boolean?)
