/*
 * Reloads the home screen's news, novelty, promotion and coupon lists whenever a swipe-to-refresh
 * fires.
 */
package ua.com.wl.presentation.screens.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.extensions.reload as reloadAdapter
import app.extensions.viewLifecycleScope
import kotlinx.coroutines.launch

class HomeFragmentRefreshListener(
    private val fragment: HomeFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Each reload gets its own coroutine on the view lifecycle scope, so the four run without
        // waiting for one another.
        fragment.viewLifecycleScope.launch {
            fragment.newsFeedAdapter.reloadAdapter()
        }
        fragment.viewLifecycleScope.launch {
            fragment.noveltiesAdapter.reloadAdapter()
        }
        fragment.viewLifecycleScope.launch {
            fragment.promotionsAdapter.reloadAdapter()
        }
        fragment.viewLifecycleScope.launch {
            fragment.couponsAdapter.reloadAdapter()
        }
    }
}
