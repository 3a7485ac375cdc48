/*
 * Serves as the text-change callback of a MaterialDialog input field, turning the dialog's
 * positive button on or off as the typed text changes.
 */
package ua.com.wl.utils

import android.content.Context
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.setActionButtonEnabled

class ShowInputFieldDialogLambda(
    private val dialog: MaterialDialog,
    private val windowContext: Context,
    private val title: String,
    private val inputHint: String,
    private val inputPrefill: String,
    private val inputType: Int,
    private val allowEmpty: Boolean,
    private val waitForSubmit: Boolean,
    private val inputCallback: (MaterialDialog, CharSequence) -> Unit,
    private val isCancellable: Boolean,
    private val isCancellableOutside: Boolean,
    private val negativeButton: String,
    private val negativeCallback: (MaterialDialog) -> Unit,
    private val positiveButton: String,
    private val positiveCallback: (MaterialDialog) -> Unit
) : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        // When empty input is allowed, the button state is left as it is.
        if (!allowEmpty) {
            // The text is trimmed first, so text made only of whitespace counts as empty; for
            // example, three spaces keep the positive button disabled.
            dialog.setActionButtonEnabled(
                WhichButton.POSITIVE,
                text.trim().isNotEmpty()
            )
        }
    }
}
