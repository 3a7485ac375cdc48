package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import androidx.annotation.StringRes
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import app.base.fragment.ViewModelCreator
import androidx.lifecycle.SavedStateHandle

/**
 * The view model of a screen: bound to its layout (an Observable for the bindings) and observing
 * the screen's lifecycle, which the screen registers it with.
 */
abstract class StatelessFragmentViewModel(application: Application) :
    AndroidViewModel(application), Observable, ViewModelCreator {

    /**
     * The bindings' callbacks, added and removed through the two methods below.
     */
    private val callbacks = PropertyChangeRegistry()
    private var initialized = false

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = callbacks.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = callbacks.remove(callback)

    /** Called once, when the screen first gets this view model. */
    open fun onInit() {}

    final override fun init() {
        // init may be called each time the screen gets this view model, but onInit runs only the
        // first time, e.g. not again when a kept view model is bound after rotation.
        if (!initialized) {
            initialized = true
            onInit()
        }
    }


    /**
     * Strings come from the application, so no activity or view is held.
     */
    fun getString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)
}

/** A screen's view model that keeps its state across process death. */
abstract class StatefulFragmentViewModel(application: Application, @JvmField val savedStateHandle: SavedStateHandle) :
    StatelessFragmentViewModel(application)
