/*
 * Observer of the profile fragment's state that unwraps each state it gets, shows a long toast for
 * a message result and hands an error's throwable to the fragment; other states do nothing.
 */
package app.ui.main.observers

import android.widget.Toast
import androidx.lifecycle.Observer
import app.ui.state.AuthViewState
import ua.com.wl.presentation.screens.profile.ProfileFragment
import ua.com.wl.presentation.screens.profile.ViewState

/** Shows what a profile update brought: the reward text, or the error. */
class ViewStateObserver(private val fragment: ProfileFragment) : Observer<AuthViewState<ViewState>> {
    override fun onChanged(value: AuthViewState<ViewState>) {
        // A null unwrapped state falls to the do-nothing branch.
        when (val state = value.actual()) {
            is AuthViewState.AuthResultState -> (state.result as? ViewState.Message)?.let {
                Toast.makeText(fragment.requireContext(), it.text, Toast.LENGTH_LONG).show()
            }
            is AuthViewState.AuthErrorState -> state.throwable?.let(fragment::handleError)
            else -> Unit
        }
    }
}
