package ua.com.wl.core.extensions.widgets

import androidx.appcompat.widget.AppCompatEditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The edit text's text after each change, transformed. */
fun <T> AppCompatEditText.flowable(transform: (String) -> T): Flow<T> =
    callbackFlow { emitTextChanges(this@flowable, transform) }

/** The date picker of material-dialogs, whose OK hands the picked date on through DatePicker2Action. */
fun MaterialDialog.datePicker2(
    minDate: Calendar?,
    maxDate: Calendar?,
    currentDate: Calendar?,
    dateCallback: ((MaterialDialog, Calendar) -> Unit)?
): MaterialDialog {
    // minDate and maxDate bound the picker and currentDate is the one first shown; any of them may
    // be null.
    datePicker(minDate, maxDate, currentDate)
    // OK is the only button set here. It is added even when dateCallback is null, and
    // DatePicker2Action is handed this dialog.
    return positiveButton(android.R.string.ok, click = DatePicker2Action(this, dateCallback))
}
