package app.mobile.core.ui.common.recycler.list.decorations.separators

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space px above each date of the list but the first; with a sticky header the date of the
 * day at the top stays drawn over the list until the next date pushes it up.
 */
class DateSeparatorDecoration(
    private val recyclerView: RecyclerView,
    private val space: Float,
    private val hasStickyHeader: Boolean,
    private val isListSeparatorDate: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {
    private var header: Pair<Int, View>? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets no gap, so the list starts flush; a removed view's NO_POSITION (-1) is
        // skipped too.
        if (position > 0 && isListSeparatorDate(position)) outRect.top = space.toInt()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasStickyHeader) return
        val position = parent.getChildAt(0)?.let(parent::getChildAdapterPosition)?.takeIf { it >= 0 } ?: return
        // The latest date at or above the top row is the one pinned.
        val headerView = (position downTo 0).firstOrNull(isListSeparatorDate)?.let(::headerView) ?: return
        val next = (1 until parent.childCount).map(parent::getChildAt)
            .firstOrNull { parent.getChildAdapterPosition(it).let { at -> at > position && isListSeparatorDate(at) } }
        c.save()
        // Worked: a header 40 px tall with the next date's top at 25 is shifted up by 15; with no
        // next date the shift stays 0.
        c.translate(0f, minOf(0, (next?.top ?: Int.MAX_VALUE) - headerView.height).toFloat())
        headerView.draw(c)
        c.restore()
    }

    /** The date at the position as its own row would show it, laid out across the list. */
    private fun headerView(position: Int): View {
        // Only one view is cached, rebuilt when the pinned position changes; a changed item at the
        // same position keeps the old view.
        header?.takeIf { it.first == position }?.let { return it.second }
        val adapter = recyclerView.adapter!!
        val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        val view = holder.itemView
        view.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        header = position to view
        return view
    }
}
