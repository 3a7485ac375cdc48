/*
 * Listens to fragment lifecycle events for MainActivity and adjusts its shared chrome: the main
 * coordinator, the cart card and the toolbar. Attaching a BaseFragment hides the coordinator, and
 * its start and resume show it again. On resume, a CardFragment sets activity.cardVisible from
 * shouldShowCard() and may show the card. Any other fragment except NavHostFragment and
 * SupportRequestManagerFragment clears the flag and hides the card, and CardVisibilityObserver
 * reads that flag on later price changes. When a ToolbarContentProvider's view is created, its
 * config is stored in activity.toolbarConfig and applied to the content layout and toolbar.
 */
package app.ui.main.observers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.material.card.MaterialCardView;

import app.base.toolbar.ToolbarExtensionsKt;
import app.extensions.CoreExtensionsKt;
import app.base.BaseFragment;
import app.ui.CardFragment;
import app.ui.ToolbarConfig;
import app.ui.ToolbarContentProvider;
import app.ui.binding.MainActivityBinding;

import ua.com.wl.presentation.screens.main.MainActivity;

public final class FragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    public final MainActivity activity;

    public FragmentLifecycleCallbacks(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        // The coordinator is hidden here and shown again in onFragmentStarted, so it stays out of
        // sight between attach and start.
        if (f instanceof BaseFragment) {
            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                CoordinatorLayout mainCoordinator = binding.mainCoordinator;
                if (mainCoordinator != null) {
                    CoreExtensionsKt.hide(mainCoordinator);
                }
            }
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (f instanceof BaseFragment) {
            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                CoordinatorLayout mainCoordinator = binding.mainCoordinator;
                if (mainCoordinator != null) {
                    CoreExtensionsKt.show(mainCoordinator);
                }
            }
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (f instanceof CardFragment) {
            CardFragment cardFragment = (CardFragment) f;
            // Both checks must pass: the fragment wants the card, and the last published price
            // visibility is true. A null value counts as false through Boolean.TRUE.equals.
            if (cardFragment.shouldShowCard() && Boolean.TRUE.equals(activity.cardVisibility.getValue())) {
                MainActivityBinding binding = (MainActivityBinding) activity.binding;
                if (binding != null) {
                    MaterialCardView cartCard = binding.cartCard;
                    if (cartCard != null) {
                        CoreExtensionsKt.show(cartCard);
                    }
                }
            }
            // Set even when the card is not shown here, so a later price change in
            // CardVisibilityObserver follows this fragment's choice.
            activity.cardVisible = cardFragment.shouldShowCard();
        } else if (!(f instanceof NavHostFragment) && !(f instanceof SupportRequestManagerFragment)) {
            activity.cardVisible = false;
            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                MaterialCardView cartCard = binding.cartCard;
                if (cartCard != null) {
                    CoreExtensionsKt.hide(cartCard);
                }
            }
        }
        // Runs after the card handling, so a BaseFragment always ends the resume with its
        // coordinator shown.
        if (f instanceof BaseFragment) {
            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                CoordinatorLayout mainCoordinator = binding.mainCoordinator;
                if (mainCoordinator != null) {
                    CoreExtensionsKt.show(mainCoordinator);
                }
            }
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof ToolbarContentProvider) {

            // Overwritten by each provider whose view is created, so the most recently created
            // view's config is the one in use.
            activity.toolbarConfig = ((ToolbarContentProvider) f).getToolbarContent();

            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                ConstraintLayout contentLayout = binding.contentLayout;
                if (contentLayout != null) {
                    ViewKt.setVisible(contentLayout, activity.toolbarConfig.visible);
                }
            }

            MainActivityBinding toolbarBinding = (MainActivityBinding) activity.binding;
            if (toolbarBinding != null) {
                Toolbar toolbar = toolbarBinding.toolbar;
                if (toolbar != null) {
                    ToolbarConfig content = activity.toolbarConfig;
                    Integer navIconRes = content.navIconRes;
                    // Each flag records whether the config sets that part. For example, a config
                    // with only a title gives false, false and true.
                    boolean hasNavIcon = navIconRes != null;
                    boolean hasLogo = content.logoRes != null;
                    boolean hasTitle = content.title != null;
                    // Drawables are only loaded for the resources the config sets
                    Drawable navIcon;
                    if (navIconRes == null) {
                        navIcon = null;
                    } else {
                        navIcon = activity.getApplicationContext().getDrawable(content.navIconRes);
                    }
                    Drawable logo;
                    if (content.logoRes == null) {
                        logo = null;
                    } else {
                        logo = activity.getApplicationContext().getDrawable(content.logoRes);
                    }
                    // The three flags and the matching drawables and title come from the config.
                    // The remaining false and 0 arguments are the same for every fragment.
                    ToolbarExtensionsKt.setupToolbar(activity, toolbar, hasNavIcon, false, hasLogo, hasTitle,
                            false, 0, navIcon, 0, logo, content.title, content.subtitle);
                    // The menu is built from the fragment whose view was just created.
                    ToolbarExtensionsKt.setupOptionsMenu(toolbar, f);

                }
            }
        }
    }
}
