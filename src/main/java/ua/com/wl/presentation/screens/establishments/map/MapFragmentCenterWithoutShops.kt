/*
 * Observes the view model's shop list and, whenever it arrives null or empty, centers the camera
 * on the user instead. This happens only with location permission granted and the my-location
 * layer on, and it zooms five levels out from the current zoom.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.extensions.getCameraZoom
import app.extensions.isMyLocationOn
import app.extensions.toLatLng
import app.client.core.utils.PermissionUtils

suspend fun MapFragment.centerOnUserWithoutShops(activity: FragmentActivity) {
    // Each call registers one more observer tied to this fragment's lifecycle, so repeated calls
    // react to every update more than once.
    viewModel?.shops?.observe(this, Observer { shops ->
        // With no shops to frame, center on the user's position instead
        if (shops.isNullOrEmpty()) {
            if (PermissionUtils.hasPermissions(
                    activity.applicationContext,
                    PermissionUtils.LOCATION_PERMISSIONS
                )
            ) {
                lastKnownLocation?.let { location ->
                    if (isMyLocationOn(googleMap)) {
                        moveCamera(location.toLatLng(), getCameraZoom(googleMap) - 5f)
                    }
                }  ?: run {
                    // Reached only when lastKnownLocation is null; a failed permission check sets
                    // nothing.
                    centerOnNextLocation = true
                }
            }
        }
    })
}
