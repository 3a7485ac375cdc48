package app.ui.state

/** What the user asks a screen to do; screens extend it with their own actions. */
abstract class AuthViewAction {
    /**
     * Objects, so each action is a single instance and compares by identity.
     */
    object Idle : AuthViewAction()
    object Load : AuthViewAction()
    object Reload : AuthViewAction()
}
