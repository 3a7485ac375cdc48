package app.offers.listeners.search

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import app.presentation.state.ImageSource
import app.ui.binding.FragmentSearchOffersBinding
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment

/** Taps on the "nothing found" page stay on it. */
object EmptyClickListener : View.OnClickListener {
    /**
     * Consumes the tap, so it does not reach the views beneath the empty page.
     */
    override fun onClick(view: View) = Unit
}

/** Hands the results' state to the view model and shows the "nothing found" page for an empty result. */
class LoadStateObserver(private val fragment: SearchOffersFragment) : Observer<ImageSource> {
    override fun onChanged(value: ImageSource) {
        fragment.viewModel?.uiState?.value = value
        // An empty result is not enough: before any query is entered the page stays hidden.
        fragment.binding?.emptyLayout?.isVisible = value is ImageSource.Empty && fragment.viewModel?.searchQuery?.value != null
    }
}

/** Leaves room under the results for the main screen's card while it shows, as the other offer lists do. */
class OffersObserver(private val fragment: SearchOffersFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        (fragment.binding as FragmentSearchOffersBinding?)?.recyclerView?.run {
            // 72 dp converted to px; for example, density 2.75 gives 198 px.
            updatePadding(bottom = if (value) (72 * resources.displayMetrics.density).toInt() else 0)
        }
    }
}
