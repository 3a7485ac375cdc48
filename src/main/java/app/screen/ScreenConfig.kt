package app.screen

/** A screen that says whether the main toolbar shows over it. */
interface ScreenConfig {
    /**
     * True when the main toolbar shows over this screen.
     */
    fun getHasToolbar(): Boolean
}
