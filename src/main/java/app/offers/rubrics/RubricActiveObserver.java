/*
 * Shows or hides the rubrics screen's loading view to follow each Boolean change. Nothing happens
 * while there is no binding or the binding has no loading view.
 */
package app.offers.rubrics;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import androidx.core.view.ViewKt;


import app.ui.binding.RubricsBinding;

import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;

public final class RubricActiveObserver implements Observer<Boolean> {
    public final RubricsFragment fragment;

    public RubricActiveObserver(RubricsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean isActive) {
        View view;
        RubricsBinding rubricsBinding = (RubricsBinding) fragment.binding;
        // The binding is fetched on each change, so the visibility lands on the view the fragment
        // holds at that moment.
        if (rubricsBinding != null && (view = rubricsBinding.loadingView) != null) {
            ViewKt.setVisible(view, isActive);
        }
    }
}
