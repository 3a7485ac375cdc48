package app.di.factories

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.di.factories.assisted.AssistedViewModelFactory

/** Makes a screen's view model from the screen's arguments. */
interface ViewModelFactory {
    fun create(bundle: Bundle): ViewModel
}

/** The factories of the screens' view models, by view-model class. */
class ViewModelFactories(
    private val factories: Map<Class<out ViewModel>, ViewModelFactory>,
    private val assistedFactories: Map<Class<out ViewModel>, AssistedViewModelFactory>
) {
    /** A provider factory that makes any listed view model from the arguments. */
    fun create(bundle: Bundle?): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The lookup is by the exact class requested. A subclass, or a view model listed only
            // among assistedFactories, throws.
            val factory = factories[modelClass] ?: throw IllegalArgumentException("No factory for $modelClass")
            // The cast is unchecked. A factory registered under the wrong class fails where the
            // result is used, not here. A null bundle reaches the factory as an empty Bundle.
            @Suppress("UNCHECKED_CAST")
            return factory.create(bundle ?: Bundle()) as T
        }
    }

    /** A provider factory for view models that keep their state in the owner's saved state. */
    fun create(bundle: Bundle, owner: SavedStateRegistryOwner, defaults: Bundle?): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(owner, defaults) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // Only assistedFactories are searched. A view model listed only in factories
                // throws here.
                val factory = assistedFactories[modelClass] ?: throw IllegalArgumentException("No factory for $modelClass")
                @Suppress("UNCHECKED_CAST")
                return factory.create(bundle, handle) as T
            }
        }
}
