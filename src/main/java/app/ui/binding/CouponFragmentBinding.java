/*
 * Abstract data-binding holder for the coupon screen layout: the constructor passes the binding
 * component, root and local field count to ViewDataBinding and stores nine child views in final
 * fields, with viewModel left as a plain field for the screen's state.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.coupon.CouponFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

public abstract class CouponFragmentBinding extends ViewDataBinding {
  public final MaterialTextView such;

  public final RecyclerView button;

  public final MaterialButton nope;

  public final SwipeRefreshLayout nfound;

  public final MaterialTextView couponTitle;

  public final AppCompatImageButton couponIcon;

  public final AppCompatImageView progressWheel;

  public final MaterialTextView couponList;

  public final ProgressWheel whoops;

  public CouponFragmentVM viewModel;

  /**
   * Fields are not filled purely by name: backButton is stored in progressWheel and emptyText in
   * couponList, while every other stored parameter goes into the field of the same name, so a
   * caller must follow this parameter order.
   */
  public CouponFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView such, RecyclerView button,
      AppCompatImageView backButton, MaterialTextView emptyText,
      ProgressWheel whoops, MaterialTextView couponTitle,
      SwipeRefreshLayout nfound, MaterialButton nope,
      AppCompatImageButton couponIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.such = such;
    this.button = button;
    this.nope = nope;
    this.nfound = nfound;
    this.couponTitle = couponTitle;
    this.couponIcon = couponIcon;
    this.progressWheel = backButton;
    this.couponList = emptyText;
    this.whoops = whoops;
  }
}
