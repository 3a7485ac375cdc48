/*
 * Abstract data-binding holder for an image tile row that keeps one image view and exposes mItem
 * as a plain field; the binding logic must come from a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.data.model.history.items.TileItem;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public TileItem mItem;

  public ImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat mediumMedium,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;

  }
}
