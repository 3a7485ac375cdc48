package ua.com.wl.presentation.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame inside a pull-to-refresh whose content scrolls on its own. */
class NestedScrollableFrame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    override fun canScrollVertically(direction: Int): Boolean =
        (0 until childCount).any { getChildAt(it).visibility == VISIBLE && getChildAt(it).canScrollVertically(direction) }
}
