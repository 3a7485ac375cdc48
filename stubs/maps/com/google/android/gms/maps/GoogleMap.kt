// Stand-in for the Google Maps SDK's map (com.google.android.gms:play-services-maps), which draws only
// through Google Play services: it keeps the markers and the camera in memory so the app's code runs.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class GoogleMap {
    var isMyLocationEnabled: Boolean = false

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 15f)
        private set
}
