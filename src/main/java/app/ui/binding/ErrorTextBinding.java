/*
 * Binds one text string to a title and a subtitle text view inside a frame container, using
 * androidx data binding's dirty flags and deferred rebinds. setVariable stores the string and
 * marks it changed, and invalidateAll marks a full refresh. executeBindings later clears the flags
 * and writes the same string into both views when either flag is set.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.uployal.drofabeer.R;

public class ErrorTextBinding extends TextBindingBase {
    public final FrameLayout container;
    public long mDirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-refresh flag; executeBindings tests mask 3, so either this flag
            // or a text change (value 1) rewrites both views.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only variable id 4 is handled; any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (4 == variableId) {
            this.text = (String) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    public ErrorTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Three views are mapped: index 0 is the container, and 1 and 2 are the two text views
        // passed to the base class.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private ErrorTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        titleText.setTag(null);
        subtitleText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Storing this binding under R.id.dataBinding on the root view lets it be found again from
        // that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset under the lock, so a change that arrives during the writes
            // below sets them again and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String text = this.text;
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(titleText, text);
            TextViewBindingAdapter.setText(subtitleText, text);
        }
    }
}
