/*
 * On every camera move, copies the map's current target and zoom into the fragment's
 * cameraPositionAndZoom pair.
 */
package app.establishments.map

import com.google.android.gms.maps.GoogleMap

class CameraStateListener(
    private val map: GoogleMap,
    private val mapFragment: MapFragment
) : GoogleMap.OnCameraMoveListener {

    override fun onCameraMove() {
        mapFragment.cameraPositionAndZoom = Pair(map.cameraPosition.target, map.cameraPosition.zoom)
    }
}
