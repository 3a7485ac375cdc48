// Stand-in for the model classes of the Google Maps SDK (com.google.android.gms:play-services-maps):
// plain values, held in memory by the stand-in map.
package com.google.android.gms.maps.model

import android.content.Context
import android.graphics.Bitmap
import android.os.RemoteException
import com.google.android.gms.maps.GoogleMap

/**
 * Unlike the SDK, coordinates are not clamped or wrapped into range.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

/** A marker's icon. */
class BitmapDescriptor(val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptor(bitmap)
}

class RuntimeRemoteException(cause: RemoteException) : RuntimeException(cause)

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
}

/** A marker on the stand-in map. */
class Marker(private val map: GoogleMap, position: LatLng?, icon: BitmapDescriptor?) {
    val position: LatLng = position ?: LatLng(0.0, 0.0)
    var icon: BitmapDescriptor? = icon
        private set
    var tag: Any? = null

    fun setIcon(descriptor: BitmapDescriptor?) { icon = descriptor }

    fun remove() { map.placedMarkers.remove(this) }
}

/** The smallest box holding the points it was built from. */
class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    /**
     * A plain average, unlike the SDK, which allows for bounds crossing 180° longitude.
     */
    val center get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points += point }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }))
        }
    }
}

/** A map style; the stand-in map draws nothing, so it only reads the style's resource. */
class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
