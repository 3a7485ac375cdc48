/*
 * Asks PermissionUtils for the location permissions on behalf of the fragment, passing the fixed
 * value 157 with the request.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import app.client.core.utils.PermissionUtils

class MapFragmentRequestLocationPermissions(private val
    fragment: MapFragment): () -> Unit {
  override fun invoke() {
    PermissionUtils.askPermissions(
      fragment, 157, PermissionUtils.LOCATION_PERMISSIONS)
  }
}
