/*
 * Holds a root view and a mutable image URL field that stays null until a caller assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** An image shown from its URL. */
public abstract class ItemImageBinding extends ViewDataBinding {
    public String imageUrl;

    public ItemImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
