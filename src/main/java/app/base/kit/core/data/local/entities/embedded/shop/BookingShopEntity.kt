/*
 * A booking's shop as stored: id, name and realtor email.
 */
package app.base.kit.core.data.local.entities.embedded.shop

data class BookingShopEntity(val id: Int, val name: String?, val realtorEmail: String?)
