/*
 * A city with its name and whether it is the selected one.
 */
package app.loyalty.client.dlp.data.db.entities.shop

data class City(val id: Int, val name: String?, val isSelected: Boolean)
