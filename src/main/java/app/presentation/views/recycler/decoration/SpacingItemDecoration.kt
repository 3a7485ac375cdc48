/*
 * Gives each list item its offsets from its adapter position, the item count and, for grids, the
 * span count, and turns the rect sideways for horizontal layouts.
 */
package app.presentation.views.recycler.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Spaces a list's items: edge px before the first and after the last, between px in between, side px across. */
class SpacingItemDecoration(private val edge: Float, private val between: Float, private val side: Float) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // With 2 spans and 5 items (last 4), positions 0 and 1 get edge before them, 3 and 4 get
        // edge after them, and position 2 gets half of between on each side.
        val before = if (position < span) edge else between / 2
        val after = if (position > last - span) edge else between / 2
        // GridLayoutManager extends LinearLayoutManager, so grids are checked too; any other
        // manager counts as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.set(before.toInt(), side.toInt(), after.toInt(), side.toInt())
        else outRect.set(side.toInt(), before.toInt(), side.toInt(), after.toInt())
    }
}
