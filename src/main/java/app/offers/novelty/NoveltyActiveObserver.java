/*
 * Shows or hides the novelty screen's loading view to follow each Boolean change. Nothing happens
 * while the fragment has no binding or the binding has no loading view.
 */
package app.offers.novelty;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import androidx.core.view.ViewKt;


import app.ui.binding.NoveltyOffersBinding;

import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;

public final class NoveltyActiveObserver implements Observer<Boolean> {
    public final NoveltyOffersFragment fragment;

    public NoveltyActiveObserver(NoveltyOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean isActive) {
        View view;
        // The binding is read again on every change rather than cached, so the visibility always
        // lands on the view the fragment holds at that moment.
        NoveltyOffersBinding noveltyOffersBinding = (NoveltyOffersBinding) fragment.binding;
        if (noveltyOffersBinding != null && (view = noveltyOffersBinding.loadingView) != null) {
            ViewKt.setVisible(view, isActive);
        }
    }
}
