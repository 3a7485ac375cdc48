package ua.com.wl.presentation.screens.establishments.map

import com.afollestad.materialdialogs.MaterialDialog
import d.a.a.d_2
import ua.com.wl.core.extensions.ifResumed

class MapFragmentLocationDialogPositive(private val fragment: MapFragment,
    private val rememberCheckChoice: MapFragmentRememberCheckChoice):
  (MaterialDialog) -> Unit {
  override fun invoke(dialog: MaterialDialog) {
    // The choice is saved before the permission request, which goes through ifResumed.
    rememberCheckChoice.invoke(d_2.h(dialog))
    fragment.ifResumed(MapFragmentRequestLocationPermissions(fragment))
  }
}
