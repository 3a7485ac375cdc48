package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest

/**
 * A null viewModel or newsFeed makes this return null without collecting; a viewModel of another
 * type throws, since the cast only admits null.
 */
suspend fun HomeFragment.observeNewsFeed() =
    (this.viewModel as HomeFragmentVM?)?.newsFeed?.collectLatest(newsFeedCollector(this))
