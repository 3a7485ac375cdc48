package ua.com.wl.presentation.screens.establishments.map

import com.afollestad.materialdialogs.MaterialDialog
import d.a.a.d_2

/**
 * Passes the view taken from the dialog to MapFragmentLocationDialogViews.
 */
class MapFragmentLocationDialogSetup(private val
    setupViews: MapFragmentLocationDialogViews): (MaterialDialog) -> Unit {
  override fun invoke(dialog: MaterialDialog) {
    setupViews.invoke(d_2.h(dialog))
  }
}
