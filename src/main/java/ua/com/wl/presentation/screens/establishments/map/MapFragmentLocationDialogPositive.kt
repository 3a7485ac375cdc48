package ua.com.wl.presentation.screens.establishments.map

import d.a.a.c
import d.a.a.d_2
import ua.com.wl.core.extensions.ifResumed

class MapFragmentLocationDialogPositive(private val fragment: MapFragment,
    private val rememberCheckChoice: MapFragmentRememberCheckChoice):
  (c) -> Unit {
  override fun invoke(dialog: c) {
    // The choice is saved before the permission request, which goes through ifResumed.
    rememberCheckChoice.invoke(d_2.h(dialog))
    fragment.ifResumed(MapFragmentRequestLocationPermissions(fragment))
  }
}
