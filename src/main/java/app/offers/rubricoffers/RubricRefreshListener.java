/*
 * Handles a pull-to-refresh on the rubric offers screen. It clears the view model's
 * is_db_cache_preferred flag and then offers a unit signal on the view model's refresh channel.
 * When there is no view model, the pull does nothing.
 */
package app.offers.rubricoffers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

import app.extensions.CoreExtensionsKt;

import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RubricOffersFragment fragment;

    public RubricRefreshListener(RubricOffersFragment rubricOffersFragment) {
        this.fragment = rubricOffersFragment;
    }

    @Override
    public final void onRefresh() {
        RubricOffersFragmentVM rubricOffersFragmentVM = (RubricOffersFragmentVM) this.fragment.viewModel;
        if (rubricOffersFragmentVM != null) {
            // The flag is written before the signal is offered, so whatever handles the refresh
            // already sees false.
            rubricOffersFragmentVM.savedStateHandle.set("is_db_cache_preferred", Boolean.FALSE);
            CoreExtensionsKt.safeOffer(rubricOffersFragmentVM.refreshChannel, Unit.INSTANCE);
        }
    }
}
