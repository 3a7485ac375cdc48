package app.presentation.views.recycler.layout

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** How a list lays its items out. */
interface LayoutMode {
    /**
     * Each call must return a new manager, since one manager serves one list.
     */
    fun layoutManager(context: Context): RecyclerView.LayoutManager
}

/** A vertical list. */
class LinearLayoutMode : LayoutMode {
    override fun layoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)
}

/** A vertical grid of spanCount columns. */
class GridLayoutMode(private val spanCount: Int) : LayoutMode {
    /**
     * spanCount must be at least 1, or GridLayoutManager throws.
     */
    override fun layoutManager(context: Context): RecyclerView.LayoutManager = GridLayoutManager(context, spanCount)
}

/** A horizontal row whose items take widthFraction of the list's width, so the next one peeks in. */
class ScaleTransformation(private val widthFraction: Double) : LayoutMode {
    /**
     * A fraction below 1 lets the next item show. Above 1, each item is wider than the list.
     */
    override fun layoutManager(context: Context): RecyclerView.LayoutManager =
        object : LinearLayoutManager(context, HORIZONTAL, false) {
            // Returning true accepts every child's params. The check is used to force each width
            // to the fraction: 0.8 of a 1000 px list gives 800 px.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                lp.width = (width * widthFraction).toInt()
                return true
            }

            // Children added without params get the same fractional width.
            override fun generateDefaultLayoutParams() =
                RecyclerView.LayoutParams((width * widthFraction).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
}
