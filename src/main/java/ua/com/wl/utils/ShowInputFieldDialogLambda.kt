package ua.com.wl.utils

import android.content.Context
import com.afollestad.materialdialogs.WhichButton
import d.a.a.c
import d.a.a.d_2

/**
 * Text-change listener for an input dialog; most constructor values are held but only dialog and
 * allowEmpty are read here.
 */
class ShowInputFieldDialogLambda(
    private val dialog: c,
    private val windowContext: Context,
    private val title: String,
    private val inputHint: String,
    private val inputPrefill: String,
    private val inputType: Int,
    private val allowEmpty: Boolean,
    private val waitForSubmit: Boolean,
    private val inputCallback: (c, CharSequence) -> Unit,
    private val isCancellable: Boolean,
    private val isCancellableOutside: Boolean,
    private val negativeButton: String,
    private val negativeCallback: (c) -> Unit,
    private val positiveButton: String,
    private val positiveCallback: (c) -> Unit
) : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        if (!allowEmpty) {
            // With empties disallowed, the positive button is enabled only while the text has a
            // non-whitespace character, so input of only spaces keeps it disabled.
            d_2.O(
                dialog,
                WhichButton.POSITIVE,
                text.trim().isNotEmpty()
            )
        }
    }
}
