package app.ui

/** A screen that starts a navigation tab. */
interface RootScreen {
    fun isRoot(): Boolean
}
