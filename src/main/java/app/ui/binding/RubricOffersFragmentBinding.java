/*
 * Abstract data-binding holder for the rubric offers screen that keeps a RecyclerView and a
 * SwipeRefreshLayout and exposes viewModel as a plain field; the binding logic comes from a
 * concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public abstract class RubricOffersFragmentBinding extends ViewDataBinding {
  public final RecyclerView rubricList;

  public final SwipeRefreshLayout refreshLayout;

  public RubricOffersFragmentVM viewModel;

  public RubricOffersFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rubricList,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rubricList = rubricList;
    this.refreshLayout = refreshLayout;
  }
}
