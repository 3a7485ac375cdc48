package app.ui.dialogs

import android.content.Context
import android.widget.CheckBox
import app.mapping.buildMaterialDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import io.uployal.drofabeer.R

/** A dialog of the layout with a "don't ask again" box: each button hands on whether the box is checked. */
fun createAlertDialog(context: Context, title: String, layout: Int, cancelable: Boolean, cancelOnTouchOutside: Boolean,
                      negativeText: String, negative: (Boolean) -> Unit, positiveText: String, positive: (Boolean) -> Unit): MaterialDialog {
    // The box is read on each click, so a button hands on its state at that moment. A layout
    // without check_box counts as unchecked.
    fun checked(dialog: MaterialDialog) = dialog.getCustomView().findViewById<CheckBox>(R.id.check_box)?.isChecked == true
    return context.buildMaterialDialog(title, layout, cancelable, cancelOnTouchOutside,
        negativeText, { negative(checked(it)) }, positiveText, { positive(checked(it)) })
}
