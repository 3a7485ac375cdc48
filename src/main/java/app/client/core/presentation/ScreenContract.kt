package app.client.core.presentation

/** A screen of the main navigation. */
interface ScreenContract
