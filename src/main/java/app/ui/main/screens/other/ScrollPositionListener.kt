package app.ui.main.screens.other

import android.view.View
import ua.com.wl.presentation.screens.other.OtherFragment

/** Keeps the Other menu's scroll position, so the menu opens where it was left. */
class ScrollPositionListener(private val fragment: OtherFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Each change overwrites the last, so only the latest position is kept, as (x, y).
        fragment.scrollPosition = scrollX to scrollY
    }
}
