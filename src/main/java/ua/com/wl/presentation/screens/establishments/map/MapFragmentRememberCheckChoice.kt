/*
 * Reads the dialog's checkbox and, only when it is checked, sets isLocationAlertEnabled to false
 * in appPreferences; an unchecked or missing checkbox changes nothing.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import io.uployal.drofabeer.R

class MapFragmentRememberCheckChoice(private val fragment: MapFragment):
  (View) -> Unit {
  override fun invoke(dialogView: View) =
      if (dialogView.findViewById<MaterialCheckBox>(R.id.check_box)
      ?.isChecked == true) fragment.appPreferences.run {
      isLocationAlertEnabled = false } else Unit
}
