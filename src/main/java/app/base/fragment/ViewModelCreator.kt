package app.base.fragment

import androidx.lifecycle.LifecycleObserver

/** What a screen asks of its view model: it observes the screen's lifecycle and is initialised once. */
interface ViewModelCreator : LifecycleObserver {
    /** Runs the view model's first work, only the first time a screen gets it. */
    fun init()
}
