/*
 * Shows a list of jsoup elements as rows: each img element becomes an image row loaded from its
 * src, and every other element becomes a text row rendered from its HTML. Links in text rows
 * become clickable spans that report their URL to the listener instead of opening it. setElements
 * replaces the whole list and redraws it.
 */
package app.ui.adapters.info

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.presentation.adapters.BarcodeBindingAdapter
import app.ui.binding.BaseHtmlItemBinding
import app.ui.binding.ImageViewBinding
import io.uployal.drofabeer.R
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/** The rows of an HTML description: its images, and its texts whose links go to the listener. */
class InfoAdapter : RecyclerView.Adapter<InfoAdapter.ElementViewHolder>() {
    interface OnUrlClickListener {
        fun onUrlClick(url: String)
    }

    var listener: OnUrlClickListener? = null

    private var elements: List<Element> = emptyList()

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setElements(elements: Elements) {
        this.elements = elements.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = elements.size

    /**
     * The view type is the layout id itself, so onCreateViewHolder inflates it directly and
     * onBindViewHolder chooses its work by the binding's class.
     */
    override fun getItemViewType(position: Int) =
        if (elements[position].tagName() == "img") R.layout.item_html_image else R.layout.item_html_text

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ElementViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {
        val element = elements[position]
        when (val binding = holder.binding) {
            is ImageViewBinding -> BarcodeBindingAdapter.setUrlImage(binding.imageView, element.attr("src"))
            is BaseHtmlItemBinding -> {
                // fromHtml returns a Spanned; wrapping it in a SpannableString lets the spans be
                // removed and set.
                val text = SpannableString(HtmlCompat.fromHtml(element.outerHtml(), HtmlCompat.FROM_HTML_MODE_COMPACT))
                // The span array is taken before the loop, so removing and adding spans inside it
                // does not disturb the iteration; each new span keeps the link's start and end.
                for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    text.removeSpan(span)
                    text.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // span.url is captured for each link; with no listener set, the tap
                            // does nothing.
                            listener?.onUrlClick(span.url)
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.htmlTextItem.text = text
                // Without LinkMovementMethod the text view does not pass taps to ClickableSpans.
                binding.htmlTextItem.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    class ElementViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
