/*
 * Abstract data-binding holder for a card row: its constructor hands the binding component, root
 * view and local field count to ViewDataBinding and keeps the three child views it receives, while
 * the binding logic must come from a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.domain.models.CardItem;

public abstract class CardItemBinding extends ViewDataBinding {
  public final MaterialCardView enabled;

  public final AppCompatImageButton value;

  public final AppCompatImageView delete;

  /**
   * Plain field with no setter here, so assigning it alone does not schedule a rebind.
   */
  public CardItem item;

  public CardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView enabled, AppCompatImageButton value,
      AppCompatImageView delete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enabled = enabled;
    this.value = value;
    this.delete = delete;
  }
}
