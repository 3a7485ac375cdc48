/*
 * Dialog callback that applies MapFragmentRememberCheckChoice to the dialog's custom view, saving
 * the checkbox choice without asking for any permission.
 */
package ua.com.wl.presentation.screens.establishments.map

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView

class MapFragmentRememberCheckChoiceDialog(private val
    rememberCheckChoice: MapFragmentRememberCheckChoice): (MaterialDialog)
    -> Unit {
  override fun invoke(dialog: MaterialDialog) =
          rememberCheckChoice.invoke(dialog.getCustomView())
}
