/*
 * Makes a floating action button in a CoordinatorLayout slide below the bottom edge as content
 * scrolls down and return as it scrolls up. The layout checks onStartNestedScroll first, then
 * reports each scroll step to onNestedScroll, which starts a linear animation.
 */
package ua.com.wl.presentation.views.helpers.fab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingActionButtonScrollBehavior(
    context: Context,
    attributeSet: AttributeSet
) : FloatingActionButton.Behavior(context, attributeSet) {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only scrolls whose axes are exactly vertical are followed; any other value returns
        // false, so onNestedScroll is not called for that scroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )

        // Only the sign of the consumed vertical distance matters; a step that consumes nothing
        // starts no animation, so the button keeps its current offset.
        if (dyConsumed > 0) {
            val params = child.layoutParams as CoordinatorLayout.LayoutParams
            // Height plus bottom margin moves the button fully past its resting place, e.g. 56 px
            // high with a 16 px margin gives 72 px.
            val translationY = (child.height + params.bottomMargin).toFloat()

            child.animate()
                .translationY(translationY)
                .setInterpolator(LinearInterpolator())
                .start()

        } else if (dyConsumed < 0) {
            // A translation of 0 puts the button back at its laid-out position.
            child.animate()
                .translationY(0f)
                .setInterpolator(LinearInterpolator())
                .start()
        }
    }
}
