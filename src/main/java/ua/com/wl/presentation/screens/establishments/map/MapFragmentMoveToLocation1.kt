package ua.com.wl.presentation.screens.establishments.map

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import ua.com.wl.core.extensions.getCameraZoom
import ua.com.wl.core.extensions.isMyLocationOn
import ua.com.wl.core.extensions.toLatLng
import ua.com.wl.utils.PermissionUtils

/**
 * Centering on the user happens only with location permission granted; a missing fix defers it to
 * the next location update.
 */
suspend fun MapFragment.`access$moveToLocation1`(activity: FragmentActivity) {
    viewModel?.shops?.observe(this, Observer { shops ->
        // With no shops to frame, center on the user's position instead
        if (shops.isNullOrEmpty()) {
            if (PermissionUtils.hasPermissions(
                    activity.applicationContext,
                    PermissionUtils.LOCATION_PERMISSIONS
                )
            ) {
                lastLocation?.let { location ->
                    if (googleMap.isMyLocationOn()) {
                        // Zooms out five levels from the current zoom.
                        moveCamera(location.toLatLng(), googleMap.getCameraZoom() - 5f)
                    }
                }  ?: run {
                    centerOnNextLocation = true
                }
            }
        }
    })
}
