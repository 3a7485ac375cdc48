package app.presentation.auth.feedback.events

import app.ui.state.AuthViewAction

/** The consumer edited a field of the feedback form. */
class EmailChanged(val value: String) : AuthViewAction()

/**
 * Carries the phone as typed.
 */
class PhoneChanged(val value: String) : AuthViewAction()

/**
 * Carries the message as typed.
 */
class MessageChanged(val value: String) : AuthViewAction()
