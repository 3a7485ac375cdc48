/*
 * Shows the paged news feed. Tapping an item opens the article with its id. Each PagingData the
 * view model emits is submitted to the adapter. The adapter's load states go to
 * PagingStateObserver, which is handed the fragment and its public flags. Pull to refresh asks the
 * adapter to reload.
 */
package ua.com.wl.presentation.screens.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.di.ScreenAnnotation
import app.extensions.findNavControllerById
import app.extensions.lifecycleContext
import app.extensions.viewLifecycleScope
import app.news.screen.NewsFeedAdapter
import app.news.screen.PagingStateObserver
import app.paging.loadStateLiveData
import app.ui.binding.NewsFeedBindingBase
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The news feed of the current shop or of the consumer's city, page by page; a tap opens the article. */
@ScreenAnnotation
class NewsFeedFragment : BaseFragment<NewsFeedBindingBase, NewsFeedFragmentVM>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A field rather than a view-bound object, so the same adapter, and the pages it holds,
     * outlive a view being recreated.
     */
    @JvmField val feedAdapter = NewsFeedAdapter()

    /** Whether the list's states reach the view model, which shows the stubs from them. */
    @JvmField var forwardPagingState = true

    @JvmField var scrollToTopPending = false

    override fun getLayoutId() = R.layout.fragment_news_feed

    override fun getBindingVariable() = 8

    override fun createViewModel(bundle: Bundle?, binding: NewsFeedBindingBase) =
        ViewModelProvider(this, viewModelFactory)[NewsFeedFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The article id travels under the news_item_id key, and navigation only happens while
        // newsFeedFragment is the one found.
        feedAdapter.onItemClick = { item ->
            findNavControllerById(R.id.newsFeedFragment)?.navigate(R.id.article, Bundle().apply { putInt("news_item_id", item.id) })
        }
        binding?.newsList?.adapter = feedAdapter
        binding?.swipeRefresh?.setOnRefreshListener { feedAdapter.refresh() }
        feedAdapter.loadStateLiveData(lifecycleContext()).observe(viewLifecycleOwner, PagingStateObserver(this))
        // collectLatest drops an unfinished submission when a newer PagingData arrives; nothing is
        // collected while viewModel is null.
        viewLifecycleScope.launch { viewModel?.pagingData?.collectLatest { feedAdapter.submitData(it) } }
    }
}
