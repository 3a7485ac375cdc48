/*
 * Reacts to paging UI states on the novelty offers screen and shares two flags with the fragment,
 * isPendingRefresh and scrollToTopPending. While a refresh is pending, every state is first copied
 * into the view model's stateFlow. A loaded state then only records whether the next refresh
 * should scroll to the top. A loading state scrolls the list to the top once, if both flags are
 * set, and marks a refresh as pending when the adapter is empty and the flow, read as LiveData,
 * has no value yet.
 */
package app.offers.novelty;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.FlowLiveDataConversions;


import kotlinx.coroutines.flow.MutableStateFlow;

import app.extensions.CoreExtensionsKt;
import app.presentation.state.ImageSource;
import app.ui.binding.NoveltyOffersBinding;

import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM;

public final class NoveltyPagingObserver implements Observer<ImageSource> {
    public final NoveltyOffersFragment fragment;

    public NoveltyPagingObserver(NoveltyOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ImageSource pagingUiState) {
        // This copy runs before the type checks, so Loaded and Loading states alike reach the flow
        // while a refresh is pending.
        if (this.fragment.isPendingRefresh) {
            NoveltyOffersFragmentVM noveltyOffersFragmentVM = (NoveltyOffersFragmentVM) this.fragment.viewModel;
            // A missing view model skips the copy instead of throwing.
            MutableStateFlow<ImageSource> stateFlow = noveltyOffersFragmentVM == null ? null : noveltyOffersFragmentVM.stateFlow;
            if (stateFlow != null) {
                stateFlow.setValue(pagingUiState);
            }
        }
        if (pagingUiState instanceof ImageSource.PagingUiStateLoaded) {
            // A loaded state sets scrollToTopPending from the state and stops here, so it never
            // scrolls or marks a refresh.
            this.fragment.scrollToTopPending = ((ImageSource.PagingUiStateLoaded) pagingUiState).shouldScrollToTop;
            return;
        }
        if (pagingUiState instanceof ImageSource.Loading) {
            // Scrolls to top once per refresh: scrollToTopPending is cleared so later Loading states
            // skip this.
            if (this.fragment.scrollToTopPending && this.fragment.isPendingRefresh) {
                this.fragment.scrollToTopPending = false;
                NoveltyOffersBinding noveltyOffersBinding = (NoveltyOffersBinding) this.fragment.binding;
                // Scrolling is skipped when there is no binding or no list, but the pending flag
                // has already been cleared by then.
                RecyclerView recyclerView = noveltyOffersBinding == null ? null : noveltyOffersBinding.offersList;
                if (recyclerView != null) {
                    CoreExtensionsKt.scrollToTop(recyclerView);
                }
            }
            // An empty adapter plus an empty flow marks the refresh as pending. Every later call
            // then mirrors its state into the flow through the block at the top of this method.
            if (CoreExtensionsKt.isEmpty(this.fragment.getAdapter())) {
                NoveltyOffersFragmentVM noveltyOffersFragmentVM2 = (NoveltyOffersFragmentVM) this.fragment.viewModel;
                // The flow is wrapped as LiveData in the view model's context on each check. The
                // value is null when the view model is missing, and that null is what hasNoValue
                // receives.
                LiveData data = noveltyOffersFragmentVM2 == null ? null : FlowLiveDataConversions.asLiveData(noveltyOffersFragmentVM2.stateFlow, CoreExtensionsKt.viewModelContext(noveltyOffersFragmentVM2));
                if (CoreExtensionsKt.hasNoValue(data)) {
                    this.fragment.isPendingRefresh = true;
                }
            }
        }
    }
}
