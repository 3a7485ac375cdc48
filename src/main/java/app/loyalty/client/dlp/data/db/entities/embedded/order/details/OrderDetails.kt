/*
 * Holds an order's shop, staff member and RsOrder summary as data classes compared by value.
 */
package app.loyalty.client.dlp.data.db.entities.embedded.order.details

data class OrderShop(val id: Int, val name: String?, val image: String?, val phone: String?)

data class OrderStaffMember(val id: Int, val name: String?)

data class RsOrder(val id: Int, val number: String?, val status: String?, val createdAt: String?, val total: Float?)
