/*
 * Rendering runs only when both googleMap and activity exist: pairs become markers in the
 * fragment's markers list, plus one user marker when permitted. The camera step then reads that
 * list and the cameraNeedsInit flag. With the flag set, it restores the saved camera; otherwise it
 * animates to fit all markers and then sets the flag, so later updates restore instead.
 */
package ua.com.wl.presentation.screens.establishments.map

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import app.extensions.dpToPx
import app.extensions.isMyLocationOn
import app.extensions.toLatLng
import app.client.core.utils.PermissionUtils

/**
 * Rebuilds all map markers from the tag and options pairs, then moves the camera: a new view's map
 * goes back where the user left it, a later update animates to fit the markers.
 */
class MapFragmentMarkersObserver(private val
                                 holder: MapFragmentHolder):
  (List<Pair<Int, MarkerOptions>>) -> Unit {
  override fun invoke(tagsAndOptions: List<Pair<Int, MarkerOptions>>) {
    holder.fragment.googleMap?.let { googleMap ->
      holder.fragment.activity?.apply {
        // Old markers are taken off the map before the list is cleared, so none stays drawn after
        // a rebuild.
        holder.fragment.markers.forEach { it.remove() }
        holder.fragment.markers.clear()
        tagsAndOptions.forEach {
          val tag = it.first
          // Each added marker carries its pair's Int as tag; only markers that addMarker returned
          // enter the list.
          googleMap.addMarker(it.second)?.let { marker ->
            marker.tag = tag
            holder.fragment.markers.add(marker)
          }
        }
        // One marker for the user's current position, tagged 0
        if (PermissionUtils.hasPermissions(this.applicationContext,
                PermissionUtils.LOCATION_PERMISSIONS)) {
          holder.fragment.lastKnownLocation?.let { location ->
            if (isMyLocationOn(googleMap)) {
              val position = location.toLatLng()
              googleMap.addMarker(MarkerOptions().position(position)).let { marker ->
                marker.tag = 0
                holder.fragment.markers.add(marker)
              }
            }
          }
        }
      }
    }
    val map = holder.fragment.googleMap
    // With no map or no markers at all, the camera stays where it is.
    if (map != null && holder.fragment.markers.isNotEmpty()) {
      if (holder.fragment.cameraNeedsInit) {
        // Jumps to the saved position and zoom, or does nothing when none is saved; the flag stays
        // set.
        holder.fragment.cameraPositionAndZoom?.let { (pos, zoom) -> holder.fragment.moveCamera(pos, zoom) }
      } else {
        val cameraUpdate: CameraUpdate?
        val padding = dpToPx(35)
        if (holder.fragment.markers.isEmpty()) {
          cameraUpdate = null
        } else {
          // Bounds that contain every marker
          val boundsBuilder = LatLngBounds.Builder()
          for (marker in holder.fragment.markers) {
            boundsBuilder.include(marker.position)
          }
          cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding)
        }
        // Animates over 1500 ms with no callback, then sets the flag so the next update takes the
        // restore branch.
        map.animateCamera(cameraUpdate!!, 1500, null)
        holder.fragment.cameraNeedsInit = true
      }
    }
  }
}
