package ua.com.wl.presentation.screens.establishments.map

import ua.com.wl.core.extensions.getCameraZoom
import ua.com.wl.core.extensions.isMyLocationOn
import ua.com.wl.core.extensions.toLatLng

/**
 * Requests location first; the camera then follows the last fix if there is one.
 */
suspend fun MapFragment.`access$attachListeners1`() {
    updateLocation(requestPermissions = true, centerOnLocation = true)
    lastLocation?.let { location ->
        if (googleMap.isMyLocationOn()) {
            // Zooms out five levels, e.g. zoom 15 becomes 10.
            moveCamera(location.toLatLng(), googleMap.getCameraZoom() - 5f)
        }
    } ?: run {
        // No fix yet; center when the next one arrives.
        centerOnNextLocation = true
    }
}
