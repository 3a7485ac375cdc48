package app.base.event

/** Something a screen's view model tells its screen once. */
abstract class BaseEvent
