/*
 * Holds a shop's brief form with its id, name, image and phone.
 */
package app.loyalty.client.dlp.data.api.responses.embedded.shop.brief

class ShopBriefResponse(val id: Int, val name: String?, val image: String?, val phone: String?)
