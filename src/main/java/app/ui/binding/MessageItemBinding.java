/*
 * Abstract data-binding holder for a message row with an image view and a text view;
 * setImageSource and setCount are abstract, so how those values reach the views, and whether
 * setting them schedules a rebind, is decided by the concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.presentation.state.ImageSource;

public abstract class MessageItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final MaterialTextView messageText;

  public ImageSource mImageSource;

  public Integer mCount;

  public MessageItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageView, MaterialTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.messageText = messageText;

  }

  public abstract void setImageSource(ImageSource imageSource);

  public abstract void setCount(Integer count);
}
