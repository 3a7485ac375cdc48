/*
 * Calls updateLocation, then centers the camera on the last known position five zoom levels
 * further out, or sets centerOnNextLocation when no position exists.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import app.extensions.getCameraZoom
import app.extensions.isMyLocationOn
import app.extensions.toLatLng

suspend fun MapFragment.centerOnUser() {
    updateLocation(true, true, true)
    lastKnownLocation?.let { location ->
        if (isMyLocationOn(googleMap)) {
            moveCamera(location.toLatLng(), getCameraZoom(googleMap) - 5f)
        }
    } ?: run {
        centerOnNextLocation = true
    }
}
