package app.presentation.adapters

import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopLocation
import core.app.modules.domain.models.remote.dto.shop.Shop
import io.uployal.drofabeer.R

/** Binding adapters of the shops map's card. */
object MapBindingAdapters {
    /** The card's details show for a shop that is on the map. */
    @JvmStatic
    fun setMapLocation(view: LinearLayoutCompat, location: ShopLocation?) {
        // GONE rather than INVISIBLE, so the card takes no space for a shop without a location.
        view.visibility = if (location != null) View.VISIBLE else View.GONE
    }

    /** The shop's hours, and how far it is from the device when both places are known. */
    @JvmStatic
    fun setAddressText(view: TextView, shop: Shop?, location: Location?) {
        val shopLocation = shop?.location
        // If either place is missing, only the distance is dropped and the hours still show.
        val distance = if (shopLocation != null && location != null) {
            // distanceBetween writes the metres into result[0]. It writes bearings only into a
            // longer array, so one slot is enough.
            val result = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude, shopLocation.lat, shopLocation.lng, result)
            // Metres to kilometres: 2500 m gives 2.5 for the format.
            view.context.getString(R.string.map_text_distance_km, result[0] / 1000f)
        } else null
        // listOfNotNull skips missing parts. One part shows without the separator, and with
        // neither part the text is empty.
        view.text = listOfNotNull(shop?.workingHours, distance).joinToString(" · ")
    }
}
