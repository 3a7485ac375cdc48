package app.presentation.adapters

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import io.uployal.drofabeer.R

/** Binding adapters for the texts of the layouts. */
object TextBindingAdapters {
    /** Shows the text, or the default while there is none. */
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, default: String?) {
        // An empty text counts as missing, so the default shows for "" as well as for null.
        view.text = if (text.isNullOrEmpty()) default else text
    }

    /** Shows the text, or the hint in the secondary colour while there is none. */
    @JvmStatic
    fun setTextOrHint(view: TextView, text: String?, hint: String?) {
        view.text = if (text.isNullOrEmpty()) hint else text
        // The colour is set on every bind, both ways, because a rebound view would otherwise keep
        // the colour of its last text.
        view.setTextColor(ContextCompat.getColor(view.context,
            if (text.isNullOrEmpty()) R.color.colorTextCaptionSecondary else R.color.colorTextCaptionPrimary))
    }

    /** Shows the tip, or hides the view while there is none. */
    @JvmStatic
    fun setTipText(view: TextView, tip: String?) {
        // GONE rather than INVISIBLE, so a missing tip leaves no gap.
        view.text = tip
        view.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** Binding adapters for links. */
object LinkBindingAdapters {
    /** Shows the terms as a link that the browser opens. */
    @JvmStatic
    fun setLink(view: TextView, url: String) {
        val title = view.context.getString(R.string.sign_up_text_terms)
        // The anchor makes fromHtml produce a URLSpan over the title.
        view.text = HtmlCompat.fromHtml("<a href=\"$url\">$title</a>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without this movement method the URLSpan never gets the tap. With it, the tap opens the
        // URL through a view intent.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
