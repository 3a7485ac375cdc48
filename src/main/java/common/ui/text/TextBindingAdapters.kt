package common.ui.text

import android.widget.EditText

/** Sets an edit text's text unless it already reads so, keeping the cursor at its end. */
fun setTextValue(view: EditText, value: String?) {
    val text = value.orEmpty()
    // Equal text is skipped, so the cursor isn't moved while the user types.
    if (view.text?.toString() == text) return
    view.setText(text)
    view.setSelection(text.length)
}
