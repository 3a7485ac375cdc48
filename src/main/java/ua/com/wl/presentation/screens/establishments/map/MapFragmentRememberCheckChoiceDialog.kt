package ua.com.wl.presentation.screens.establishments.map

import com.afollestad.materialdialogs.MaterialDialog
import d.a.a.d_2

class MapFragmentRememberCheckChoiceDialog(private val
    rememberCheckChoice: MapFragmentRememberCheckChoice): (MaterialDialog)
    -> Unit {
  /**
   * Applies the remembered checkbox choice using the dialog's view.
   */
  override fun invoke(dialog: MaterialDialog) =
          rememberCheckChoice.invoke(d_2.h(dialog))
}
