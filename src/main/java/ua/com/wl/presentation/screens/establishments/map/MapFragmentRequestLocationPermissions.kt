package ua.com.wl.presentation.screens.establishments.map

import ua.com.wl.utils.PermissionUtils

/**
 * Packaged as a function object so it can be passed to ifResumed.
 */
class MapFragmentRequestLocationPermissions(private val
    fragment: MapFragment): () -> Unit {
  override fun invoke() {
    PermissionUtils.requestPermissions(
      fragment, 157, PermissionUtils.LOCATION_PERMISSIONS)
  }
}
