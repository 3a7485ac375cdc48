/*
 * Abstract data-binding base for a badge layout that exposes a public Integer badgeCount and
 * leaves how a new count is applied to setBadgeCount in subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class BadgeBinding extends ViewDataBinding {

    public Integer badgeCount;

    public BadgeBinding(Object bindingComponent, View root, int fieldCount, AppCompatImageView icon, MaterialTextView text) {
        super(bindingComponent, root, fieldCount);
    }

    public abstract void setBadgeCount(Integer count);

}
