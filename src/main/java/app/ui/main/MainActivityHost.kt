package app.ui.main

/** The main screen, as its tabs see it: it can switch the bottom navigation to another tab. */
interface MainActivityHost {
    /**
     * itemId names the bottom navigation item to select.
     */
    fun selectNavItem(itemId: Int, smoothScroll: Boolean)
}
