/*
 * Fills the location dialog's message text and checkbox label from the fragment's string
 * resources.
 */
package ua.com.wl.presentation.screens.establishments.map

import app.establishments.map.MapFragment

import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R

class MapFragmentLocationDialogViews(private val fragment: MapFragment):
  (View) -> Unit {
  override fun invoke(dialogView: View) {
    // Both lookups are null-safe, so a view missing either id leaves that text unset instead of
    // failing.
    dialogView.findViewById<MaterialTextView>(R
        .id.message_text_view)?.text = fragment.getString(R.string
        .establishments_location_permissions_alert_message)
    
    dialogView.findViewById<MaterialCheckBox>(R.id.check_box)?.text =
        fragment.getString(R.string
        .establishments_location_permissions_choice_do_not_show)
  }
}
