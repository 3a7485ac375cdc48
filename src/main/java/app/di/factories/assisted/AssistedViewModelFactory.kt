package app.di.factories.assisted

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Makes a screen's view model from its arguments and its saved state. */
interface AssistedViewModelFactory {
    /**
     * ViewModelFactories passes the screen's arguments as savedInstanceState.
     */
    fun create(savedInstanceState: Bundle, stateHandleOwner: SavedStateHandle): ViewModel
}
