package ua.com.wl.presentation.screens.establishments.map

import d.a.a.c
import d.a.a.d_2

class MapFragmentRememberCheckChoiceDialog(private val
    rememberCheckChoice: MapFragmentRememberCheckChoice): (c)
    -> Unit {
  /**
   * Applies the remembered checkbox choice using the dialog's view.
   */
  override fun invoke(dialog: c) =
          rememberCheckChoice.invoke(d_2.h(dialog))
}
