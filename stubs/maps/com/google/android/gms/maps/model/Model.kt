// Stand-in for the model classes of the Google Maps SDK (com.google.android.gms:play-services-maps):
// plain values, held in memory by the stand-in map.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import android.os.RemoteException

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

/** A marker's icon. */
class BitmapDescriptor(val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptor(bitmap)
}

class RuntimeRemoteException(cause: RemoteException) : RuntimeException(cause)
