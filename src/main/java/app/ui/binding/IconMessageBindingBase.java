/*
 * Holds an icon view, a message view and a count, with an abstract count setter that a subclass
 * implements to apply the count to the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/** An icon with a message, shown or hidden by count (a View visibility). */
public abstract class IconMessageBindingBase extends ViewDataBinding {
    public final AppCompatImageView iconImageView;
    public final MaterialTextView messageTextView;
    /**
     * This is a boxed Integer, so it can be null as well as any int value; the constructor does
     * not assign it.
     */
    public Integer count;

    public IconMessageBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView iconImageView, MaterialTextView messageTextView) {
        super(bindingComponent, root, localFieldCount);
        this.iconImageView = iconImageView;
        this.messageTextView = messageTextView;
    }

    public abstract void setCount(Integer count);
}
