package app.screens

/** A screen that says whether back may leave it. */
interface BackNavigable {
    /**
     * False keeps back from leaving this screen.
     */
    fun isBackEnabled(): Boolean
}
