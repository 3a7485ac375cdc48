/*
 * Holds a root view and one mutable LabelPair item, which stays null until a caller assigns it
 * after construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.client.core.data.remote.response.store.common.label.LabelPair;

/** A label: an icon and a title. */
public abstract class LabelItemBindingBase extends ViewDataBinding {
    public LabelPair item;

    public LabelItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
