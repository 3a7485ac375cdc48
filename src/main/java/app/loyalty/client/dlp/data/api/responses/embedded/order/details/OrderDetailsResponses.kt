/*
 * Holds an RsOrderResponse summary and a staff member's id and name.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.order.details

class RsOrderResponse(val id: Int, val number: String?, val status: String?, val createdAt: String?, val total: Float?)

class StaffMemberResponse(val id: Int, val name: String?)
