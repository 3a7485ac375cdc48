package ua.com.wl.presentation.screens.establishments.shops

import android.app.Application
import app.presentation.state.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The list of establishments: the state of its list. */
class ShopsFragmentVM(application: Application) : StatelessFragmentViewModel(application) {
    /**
     * Starts as ImageSource.Default until the screen sets another.
     */
    @JvmField
    val uiState = MutableStateFlow<ImageSource>(ImageSource.Default)
}
