package ua.com.wl.presentation.screens.auth.sign_up

import app.loyalty.client.dlp.data.db.entities.shop.City

/** A city as the city list shows it: its name, or null for no city. */
internal object CityLabel : (City?) -> String? {

    /**
     * A null city gives a null label, not an empty text.
     */
    override fun invoke(item: City?): String? = item?.name
}
