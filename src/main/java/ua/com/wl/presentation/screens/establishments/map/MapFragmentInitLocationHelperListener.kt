package ua.com.wl.presentation.screens.establishments.map

import android.location.Location
import ua.com.wl.core.extensions.sendValue

/**
 * Each fix is kept as lastLocation and, when a view model exists, published to it.
 */
class MapFragmentInitLocationHelperListener(private val
                                            fragment: MapFragment):
  (Location) -> Unit {
  override fun invoke(it: Location) {
    fragment.lastLocation = it
    fragment.viewModel?.location?.let { liveData ->
      liveData.sendValue(it)
    }
  }
}
