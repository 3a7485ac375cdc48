/*
 * Binds a layout with no variables or expressions. The constructor hands the id-mapped text view
 * to the superclass, keeps the root FrameLayout and requests one rebind, whose pass only clears
 * the single dirty bit.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.uployal.drofabeer.R;

public class HtmlItemBinding extends BaseHtmlItemBinding {

    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout container;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.html_text_item, 1);
    }

    public HtmlItemBinding(DataBindingComponent component, View view) {
        // Two slots: 0 for the tagged root and 1 for the html_text_item view found by id; there
        // are no included layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private HtmlItemBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0,
                (MaterialTextView) objects[1]);
        mDirtyFlags = -1L;
        this.container = (FrameLayout) objects[0];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; executeBindings clears it without touching any view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so this path never schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, so any variable is reported as
        // accepted but changes no view.
        return true;
    }
}
