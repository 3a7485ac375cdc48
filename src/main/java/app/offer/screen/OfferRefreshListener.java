/*
 * Turns a swipe-to-refresh gesture on the offer screen into a reload request by setting
 * AuthViewAction.Reload on the view model's actions flow.
 */
package app.offer.screen;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.state.AuthViewAction;

import kotlinx.coroutines.flow.MutableStateFlow;

import ua.com.wl.presentation.screens.offer.OfferFragment;
import ua.com.wl.presentation.screens.offer.OfferFragmentVM;

public final class OfferRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OfferFragment fragment;

    public OfferRefreshListener(OfferFragment offerFragment) {
        this.fragment = offerFragment;
    }

    @Override
    public final void onRefresh() {
        OfferFragmentVM offerFragmentVM = (OfferFragmentVM) this.fragment.viewModel;
        // Until the fragment has a view model, the gesture is dropped without error.
        MutableStateFlow<AuthViewAction> actionFlow = offerFragmentVM == null ? null : offerFragmentVM.actions;
        if (actionFlow != null) {
            actionFlow.setValue(AuthViewAction.Reload.INSTANCE);
        }
    }
}
