/*
 * Holds a city's id and its nullable name.
 */
package app.loyalty.client.dlp.data.api.responses.shop.city

class CityResponse(val id: Int, val name: String?)
