/*
 * Location callback that stores each fix as the fragment's lastKnownLocation and sends it to the
 * view model's location LiveData if present.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import android.location.Location
import app.extensions.sendValue

class MapFragmentInitLocationHelperListener(private val
                                            fragment: MapFragment):
  (Location) -> Unit {
  override fun invoke(it: Location) {
    fragment.lastKnownLocation = it
    fragment.viewModel?.location?.let { liveData ->
      liveData.sendValue(it)
    }
  }
}
