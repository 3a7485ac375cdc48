package ua.com.wl.presentation.screens.profile

/** What the profile screen shows after an update. */
sealed class ViewState {
    /** A text for the consumer, such as the bonuses a change earned. */
    class Message(val text: String) : ViewState()
}
