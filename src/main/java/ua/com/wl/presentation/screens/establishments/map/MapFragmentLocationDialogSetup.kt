package ua.com.wl.presentation.screens.establishments.map

import d.a.a.c
import d.a.a.d_2

/**
 * Passes the view taken from the dialog to MapFragmentLocationDialogViews.
 */
class MapFragmentLocationDialogSetup(private val
    setupViews: MapFragmentLocationDialogViews): (c) -> Unit {
  override fun invoke(dialog: c) {
    setupViews.invoke(d_2.h(dialog))
  }
}
