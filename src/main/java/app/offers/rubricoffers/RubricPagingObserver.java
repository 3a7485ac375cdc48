/*
 * Reacts to paging UI states on the rubric offers screen, using two flags held by
 * RubricOffersFragment. While isPendingRefresh is set, each state is first copied into the view
 * model's stateFlow. A loaded state then only stores shouldScrollToTop into scrollToTopPending. A
 * loading state scrolls the list up once per pending refresh and, when the adapter is empty and
 * the flow read as LiveData holds no value, sets isPendingRefresh so later states are mirrored.
 */
package app.offers.rubricoffers;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.FlowLiveDataConversions;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.extensions.CoreExtensionsKt;
import app.presentation.state.ImageSource;
import app.ui.binding.RubricOffersFragmentBinding;

import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricPagingObserver implements Observer<ImageSource> {
    public final RubricOffersFragment fragment;

    public RubricPagingObserver(RubricOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ImageSource pagingUiState) {
        MutableStateFlow<ImageSource> stateFlow;
        RecyclerView recyclerView;
        // The copy runs before any type check, so every state type reaches the flow while a
        // refresh is pending.
        if (this.fragment.isPendingRefresh) {
            RubricOffersFragmentVM rubricOffersFragmentVM = (RubricOffersFragmentVM) this.fragment.viewModel;
            if (rubricOffersFragmentVM != null && (stateFlow = rubricOffersFragmentVM.stateFlow) != null) {
                stateFlow.setValue(pagingUiState);
            }
        }
        if (pagingUiState instanceof ImageSource.PagingUiStateLoaded) {
            // A loaded state only updates scrollToTopPending; the Loading handling below is skipped.
            this.fragment.scrollToTopPending = ((ImageSource.PagingUiStateLoaded) pagingUiState).shouldScrollToTop;
            return;
        }
        if (pagingUiState instanceof ImageSource.Loading) {
            // scrollToTopPending is cleared here so the scroll happens once per pending refresh.
            if (this.fragment.scrollToTopPending && this.fragment.isPendingRefresh) {
                this.fragment.scrollToTopPending = false;
                RubricOffersFragmentBinding rubricOffersFragmentBinding = (RubricOffersFragmentBinding) this.fragment.binding;
                // A missing binding or list skips the scroll, but scrollToTopPending stays
                // cleared.
                if (rubricOffersFragmentBinding != null && (recyclerView = rubricOffersFragmentBinding.rubricList) != null) {
                    CoreExtensionsKt.scrollToTop(recyclerView);
                }
            }
            OffersAdapter adapter = this.fragment.adapter;
            LiveData data = null;
            if (adapter == null) {
                // An adapter that was never injected throws Kotlin's uninitialized-property
                // exception here instead of a null-pointer error later.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            if (CoreExtensionsKt.isEmpty(adapter)) {
                RubricOffersFragmentVM rubricOffersFragmentVM2 = (RubricOffersFragmentVM) this.fragment.viewModel;
                // With no view model, the preset null data is what hasNoValue receives. Otherwise
                // the flow is wrapped as LiveData in the view model's context for this single
                // check.
                if (CoreExtensionsKt.hasNoValue(rubricOffersFragmentVM2 != null ? FlowLiveDataConversions.asLiveData(rubricOffersFragmentVM2.stateFlow, CoreExtensionsKt.viewModelContext(rubricOffersFragmentVM2)) : data)) {
                    this.fragment.isPendingRefresh = true;
                }
            }
        }
    }
}
