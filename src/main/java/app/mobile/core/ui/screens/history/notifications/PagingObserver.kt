package app.mobile.core.ui.screens.history.notifications

import androidx.lifecycle.Observer
import app.presentation.state.ImageSource
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragment

/** Spins the refresh indicator while the history loads, and tells what went wrong when it fails. */
class PagingObserver(private val fragment: NotificationsHistoryFragment) : Observer<ImageSource> {
    override fun onChanged(value: ImageSource) {
        // Any state other than Loading stops the indicator, so an error stops it before being
        // reported.
        fragment.binding?.swipeRefreshLayout?.isRefreshing = value is ImageSource.Loading
        if (value is ImageSource.Error) fragment.handleError(value.throwable)
    }
}
