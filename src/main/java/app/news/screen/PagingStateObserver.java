/*
 * Reacts to each paging UI state of the news feed. While the fragment's forwardPagingState flag is
 * set, it copies the state into the view model's loadState flow. A Loaded state's
 * shouldScrollToTop value schedules a scroll that a later Loading state performs. Forwarding is
 * switched on by a Loading state that arrives while the list adapter is empty and loadState has no
 * value. The fragment's forwardPagingState and scrollToTopPending fields carry this state between
 * calls.
 */
package app.news.screen;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.CoreExtensionsKt;
import app.ui.binding.NewsFeedBindingBase;
import app.presentation.state.ImageSource;

import androidx.lifecycle.FlowLiveDataConversions;

import kotlinx.coroutines.flow.MutableStateFlow;

import ua.com.wl.presentation.screens.news.NewsFeedFragment;
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM;

public final class PagingStateObserver implements Observer {
    public final NewsFeedFragment fragment;

    public PagingStateObserver(NewsFeedFragment newsFeedFragment) {
        this.fragment = newsFeedFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ImageSource pagingUiState = (ImageSource) value;
        NewsFeedFragment fragment = this.fragment;
        // This check runs before the enabling step further down. As a result, the Loading state
        // that turns forwarding on is not itself forwarded; only later states reach loadState.
        if (fragment.forwardPagingState) {
            NewsFeedFragmentVM newsFeedFragmentVM = (NewsFeedFragmentVM) fragment.viewModel;
            MutableStateFlow<ImageSource> stateFlow = newsFeedFragmentVM == null ? null : newsFeedFragmentVM.loadState;
            if (stateFlow != null) {
                stateFlow.setValue(pagingUiState);
            }
        }
        if (pagingUiState instanceof ImageSource.PagingUiStateLoaded) {
            // Overwrites any earlier pending value, so only the latest Loaded state decides
            // whether the next Loading state scrolls.
            this.fragment.scrollToTopPending = ((ImageSource.PagingUiStateLoaded) pagingUiState).shouldScrollToTop;
        } else if (pagingUiState instanceof ImageSource.Loading) {
            NewsFeedFragment newsFeedFragment = this.fragment;
            // The pending scroll is consumed only while forwarding is on. Otherwise it stays
            // pending for a later Loading state. The scroll is skipped when the binding or its
            // list is null.
            if (newsFeedFragment.scrollToTopPending && newsFeedFragment.forwardPagingState) {
                newsFeedFragment.scrollToTopPending = false;
                NewsFeedBindingBase newsFeedBindingBase = (NewsFeedBindingBase) newsFeedFragment.binding;
                if (newsFeedBindingBase != null) {
                    RecyclerView recyclerView = newsFeedBindingBase.newsList;
                    if (recyclerView != null) {
                        CoreExtensionsKt.scrollToTop(recyclerView);
                    }
                }
            }
            // Start forwarding states to the view model once the feed is empty and its state has no value yet
            if (CoreExtensionsKt.isEmpty(this.fragment.feedAdapter)) {
                NewsFeedFragmentVM feedViewModel = (NewsFeedFragmentVM) this.fragment.viewModel;
                if (CoreExtensionsKt.hasNoValue(feedViewModel != null ? FlowLiveDataConversions.asLiveData(feedViewModel.loadState, CoreExtensionsKt.viewModelContext(feedViewModel)) : null)) {
                    this.fragment.forwardPagingState = true;
                }
            }
        }
    }
}
