package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout that holds a single image view.
 */
public abstract class ImageViewBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public ImageViewBinding(Object bindingComponent, View root, int fieldCount, AppCompatImageView imageView) {
        super(bindingComponent, root, fieldCount);
        this.imageView = imageView;
    }
}
