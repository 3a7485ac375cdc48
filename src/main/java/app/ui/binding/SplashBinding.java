/*
 * Binds the splash layout: its error layout, network tip text and retry button are found by id and
 * handed to the base class, and no binding expressions are evaluated. The dirty-flag methods only
 * track whether a pass is pending. invalidateAll and a view model change set a bit, and
 * executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.uployal.drofabeer.R;

import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVM;

public class SplashBinding extends SplashBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; clearing the flags is what makes hasPendingBindings
            // false again.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        // The three ids map to binding indexes 1 to 3, which the constructor casts and passes to
        // the base class; index 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.network_tip_text_view, 2);
        sViewsWithIds.put(R.id.retry_button, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full refresh and schedules a pass that only resets the flags.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model slot, is handled, and only fieldId 0 there sets flag
        // 1.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SplashFragmentVM) object, fieldId);
    }

    private boolean onChangeViewModel(SplashFragmentVM splashFragmentVM, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (8 == variableId) {
            // The view model is accepted but no binding expression reads it.
            SplashFragmentVM splashFragmentVM = (SplashFragmentVM) obj;
        } else {
            return false;
        }
        // Returning true for id 8 tells the caller this layout owns the variable, even though
        // nothing is kept.
        return true;
    }

    public SplashBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four views are mapped: the root plus the three id-only views listed in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (LinearLayoutCompat) bindings[1], (MaterialTextView) bindings[2], (MaterialButton) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
