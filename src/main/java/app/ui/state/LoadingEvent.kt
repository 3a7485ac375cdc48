/*
 * Loading signal with one kind, saying whether to show progress and whether fullscreen.
 */
package app.ui.state

sealed class LoadingEvent {
    class Loading(val displayProgress: Boolean, val displayFullscreen: Boolean) : LoadingEvent()
}
