/*
 * Holds brief id and name forms of a chain, a city and a service, and also a shop's contacts.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.shop

class ChainBriefResponse(val id: Int, val name: String?)

class CityBriefResponse(val id: Int, val name: String?)

class ShopContactsResponse(val phone: String?, val email: String?, val address: String?, val website: String?)

class ShopServiceResponse(val id: Int, val name: String?)
