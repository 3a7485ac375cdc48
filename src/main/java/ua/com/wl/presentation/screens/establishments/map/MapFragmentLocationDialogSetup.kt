/*
 * Dialog callback that hands the dialog's custom view to MapFragmentLocationDialogViews so the
 * message and checkbox texts get filled in.
 */
package ua.com.wl.presentation.screens.establishments.map

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView

class MapFragmentLocationDialogSetup(private val
    setupViews: MapFragmentLocationDialogViews): (MaterialDialog) -> Unit {
  override fun invoke(dialog: MaterialDialog) {
    setupViews.invoke(dialog.getCustomView())
  }
}
