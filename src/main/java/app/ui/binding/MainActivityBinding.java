/*
 * Abstract data-binding holder for the main activity layout. Its constructor receives fourteen
 * views after the binding component, root and local field count, passes the first three arguments
 * to ViewDataBinding and keeps nine of the views in final fields. viewModel is a plain field, and
 * the binding logic must come from a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.main.MainActivityVM;
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final MaterialTextView bottomTitle;

  public final CurvedBottomNavigationView bottomNavigation;

  public final MaterialCardView cartCard;

  public final MaterialTextView cartCountText;

  public final CoordinatorLayout mainCoordinator;

  public final ConstraintLayout contentLayout;

  public final MaterialTextView balanceText;

  public final Toolbar toolbar;

  public final AppCompatImageView profileImage;

  /**
   * Plain field with no setter here, so assigning it alone does not schedule a rebind.
   */
  public MainActivityVM viewModel;

  /**
   * Each stored view goes into the field of the same name; a caller must follow the parameter
   * order, which differs from the field order, for example bottomTitle comes third among the views
   * but bottomNavigation comes thirteenth.
   */
  public MainActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FloatingActionButton fab,
      MaterialTextView bottomTitle, MaterialCardView cartCard,
      MaterialTextView cartCountText, AppCompatImageView cartIcon,
      MaterialCardView cartBadge, AppCompatImageView profileImage,
      ConstraintLayout contentLayout, MaterialTextView balanceText,
      FragmentContainerView fragmentContainer, CoordinatorLayout mainCoordinator,
      CurvedBottomNavigationView bottomNavigation, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTitle = bottomTitle;
    this.cartCard = cartCard;
    this.cartCountText = cartCountText;
    this.profileImage = profileImage;
    this.contentLayout = contentLayout;
    this.balanceText = balanceText;
    this.mainCoordinator = mainCoordinator;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
  }
}
