/*
 * Keeps an ancestor such as a pager from taking a list's gesture. The class is both a scroll
 * listener and an item touch listener, and each part acts only if registered as that. On each move
 * it compares travel from the down point on both axes and lets the parent intercept only when the
 * list cannot scroll along the dominant one. When a drag starts on a list that scrolls along one
 * axis only, it asks the parent to stop intercepting.
 */
package app.ui.widgets.recycler.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets a list nested in a pager scroll one way per gesture: once a drag starts along one axis, a
 * move along the other axis is not taken by this list.
 */
class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    /**
     * Last reported scroll state, compared with the next one to catch the step from idle to
     * dragging.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var startX = 0f
    private var startY = 0f

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.layoutManager?.let { layoutManager ->
                val horizontal = layoutManager.canScrollHorizontally()
                val vertical = layoutManager.canScrollVertically()
                // Only for a single-axis layout manager; one that scrolls both ways or neither
                // leaves the parent free.
                if (horizontal != vertical) recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The down point is the reference for every move of the gesture.
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: from the down point, dx 30 and dy 10 counts as horizontal; a
                // vertical-only list then lets the parent intercept, so the pager can swipe.
                val horizontal = abs(e.x - startX) > abs(e.y - startY)
                val canScroll = rv.layoutManager?.let { if (horizontal) it.canScrollHorizontally() else it.canScrollVertically() } ?: false
                rv.parent?.requestDisallowInterceptTouchEvent(canScroll)
            }
        }
        // Never claims the event, so the list itself still handles every touch.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
