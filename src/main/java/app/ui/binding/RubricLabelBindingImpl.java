/*
 * Binds a LabelPair item to a row holding an icon and a title. setVariable with id 4 stores the
 * item, marks bit 0x1 and requests a rebind, and invalidateAll marks bit 0x2. executeBindings
 * takes and clears the bits under the lock and, when either is set, sends the item's image string
 * to BarcodeBindingAdapter.setImage and its text to titleText.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.client.core.data.remote.response.store.common.label.LabelPair;
import app.presentation.adapters.BarcodeBindingAdapter;
import io.uployal.drofabeer.R;

public class RubricLabelBindingImpl extends LabelItemBindingBase  {

    public final androidx.appcompat.widget.LinearLayoutCompat container;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public long dirtyFlags = -1L;

    public RubricLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed; the three slots hold the container, icon and title at indices 0, 1
        // and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private RubricLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // A value that is not a LabelPair fails the cast; any other id returns false and
            // leaves the item untouched.
            this.item = (LabelPair) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelPair item = this.item;
        java.lang.String itemImage = null;
        java.lang.String itemText = null;

        // A null item sends null to both the image adapter and the text setter rather than
        // skipping them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemText = item.getText();
                    itemImage = item.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BarcodeBindingAdapter.setImage(this.iconView, itemImage);
            TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }
}
