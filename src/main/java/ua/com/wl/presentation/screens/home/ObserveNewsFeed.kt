package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest

/**
 * A null viewModel or newsFeed makes this return null without collecting.
 */
suspend fun HomeFragment.observeNewsFeed() =
    viewModel?.newsFeed?.collectLatest(newsFeedCollector(this))
