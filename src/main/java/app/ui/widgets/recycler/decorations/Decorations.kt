package app.ui.widgets.recycler.decorations

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the separator drawable under each item of a vertical list, from marginStart (px; -1 for
 * none) to marginEnd px before the right edge; excludeLastItem leaves the last item without one.
 */
class DeliveryIconsDecoration(
    private val marginStart: Int,
    private val marginEnd: Float,
    private val separator: Drawable,
    private val excludeLastItem: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only items that get a separator get the extra bottom space, so the reserved space
        // matches what onDraw paints.
        if (hasSeparator(parent, view)) outRect.bottom = separator.intrinsicHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A marginStart of -1 (none) is clamped to 0.
        val left = parent.paddingLeft + marginStart.coerceAtLeast(0)
        // marginEnd is truncated to whole pixels: 12.7f gives 12 px.
        val right = parent.width - parent.paddingRight - marginEnd.toInt()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasSeparator(parent, child)) continue
            // The child's bottom plus its bottom margin is where the space reserved by
            // getItemOffsets begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            separator.setBounds(left, top, right, top + separator.intrinsicHeight)
            separator.draw(c)
        }
    }

    private fun hasSeparator(parent: RecyclerView, view: View): Boolean {
        // Views being removed or not yet bound report NO_POSITION and get no separator.
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter the count is 0, so the last-item check matches no real position.
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && !(excludeLastItem && position == count - 1)
    }
}

/** Spaces the items of a vertical list by itemSpace px, with additionalSpace more after every group of itemsInGroup. */
class LinearSpacingDecoration(
    private val itemSpace: Int,
    private val additionalSpace: Int,
    private val itemsInGroup: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position keeps its offsets untouched.
        if (position == RecyclerView.NO_POSITION) return
        // With itemSpace 8, itemsInGroup 3 and additionalSpace 16, items 1 and 2 get 8 and item 3
        // gets 24, while item 0 gets nothing.
        outRect.top = if (position == 0) 0 else itemSpace
        // An itemsInGroup of 0 or less turns grouping off and avoids dividing by zero.
        if (itemsInGroup > 0 && position > 0 && position % itemsInGroup == 0) outRect.top += additionalSpace
    }
}
