package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.client.core.data.remote.config.home.tiles.items.TileItem;

/**
 * Base binding for a tile image item. The item holds the bound TileItem.
 */
public abstract class ImageItemBinding extends ViewDataBinding {
  public final AppCompatImageView mdash;

  public TileItem item;

  /**
   * The mediumMedium container parameter is accepted but not kept.
   */
  public ImageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat mediumMedium,
      AppCompatImageView mdash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mdash = mdash;
  }
}
