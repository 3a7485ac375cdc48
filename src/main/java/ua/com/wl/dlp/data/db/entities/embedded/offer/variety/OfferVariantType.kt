/*
 * Whether an offer variant is a product or a service.
 */
package ua.com.wl.dlp.data.db.entities.embedded.offer.variety

enum class OfferVariantType { PRODUCT, SERVICE }
