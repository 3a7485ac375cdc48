/*
 * Dialog callback that first records the do-not-show checkbox choice from the dialog's custom
 * view, then passes a MapFragmentRequestLocationPermissions to the fragment's ifResumed.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import app.extensions.ifResumed

class MapFragmentLocationDialogPositive(private val fragment: MapFragment,
    private val rememberCheckChoice: MapFragmentRememberCheckChoice):
  (MaterialDialog) -> Unit {
  override fun invoke(dialog: MaterialDialog) {
    rememberCheckChoice.invoke(dialog.getCustomView())
    fragment.ifResumed(MapFragmentRequestLocationPermissions(fragment))
  }
}
