package app.core.utils.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/** Shows the view as it fades in, and removes it once it has faded out. */
class AlphaVisibilityListener(private val view: View, private val visible: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Shown before the fade-in starts, so the fade is seen.
        if (visible) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Set to GONE only after the fade-out ends. A cancelled animation also ends here.
        if (!visible) view.visibility = View.GONE
    }
}

/**
 * Runs the callback for the given IME action; with skipDown the key-down half of a hardware enter
 * is ignored, so the action runs once.
 */
class ImeActionListener(
    private val editText: AppCompatEditText,
    private val imeOption: Int,
    private val callback: () -> Unit,
    private val skipDown: Boolean
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The key-down is consumed, so the default handling does not act on it either.
        if (skipDown && event?.action == KeyEvent.ACTION_DOWN) return true
        // Other actions return false, so the editor's default handling runs.
        if (actionId != imeOption) return false
        callback()
        return true
    }
}
