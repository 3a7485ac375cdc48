package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.client.core.ui.image.ImageSource;

/**
 * Base binding for a message item with an image source and a count.
 */
public abstract class MessageItemBinding extends ViewDataBinding {
  public final AppCompatImageView eq;

  public final MaterialTextView mdash;

  public ImageSource imageSource;

  public Integer count;

  public MessageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView eq, MaterialTextView mdash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eq = eq;
    this.mdash = mdash;
  }

  /**
   * Subclasses must store the value and request a rebind.
   */
  public abstract void setImageSource(ImageSource imageSource);

  public abstract void setCount(Integer count);
}
