/*
 * Abstract data-binding holder for the order rating screen that keeps six child views in final
 * fields and exposes viewModel as a plain field; the binding logic must come from a concrete
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM;
import ua.com.wl.presentation.views.custom.RatingView;

public abstract class OrderRateFragmentBinding extends ViewDataBinding {
  public final AppCompatEditText commentInput;

  public final MaterialTextView te;

  public final NestedScrollView story;

  public final RatingView ratingView;

  public final MaterialTextView gone;

  public final MaterialButton submitButton;

  public OrderRateFragmentVM viewModel;

  /**
   * Several fields take differently named arguments: commentInput takes row, submitButton takes
   * visible and ratingView takes mainScroll, while te, gone and story match their parameters.
   */
  public OrderRateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText row, MaterialTextView gone,
      MaterialTextView te, MaterialButton visible, RatingView mainScroll,
      NestedScrollView story, TableLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = row;
    this.te = te;
    this.gone = gone;
    this.submitButton = visible;
    this.ratingView = mainScroll;

    this.story = story;
  }
}
