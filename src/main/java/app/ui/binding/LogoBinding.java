/*
 * Binds one image URL to a logo image view inside a frame layout. Setting the URL variable, or
 * invalidating, marks a dirty bit and asks for a rebind. executeBindings later copies and clears
 * the bits under the lock and loads the URL through the barcode adapter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.presentation.adapters.BarcodeBindingAdapter;
import io.uployal.drofabeer.R;

public class LogoBinding extends ItemImageBinding  {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Bit 0x1 marks a new image URL and bit 0x2 a full invalidation. The starting value -1 is
     * replaced by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public LogoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root frame layout and slot 1 the logo image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.logoImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.logoImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets later lookups on that view find this instance.
        root.setTag(R.id.dataBinding, this);
        // Schedules a first bind, so the image view is set even if no URL variable is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending URL bit is dropped; that is
                // harmless because executeBindings treats 0x2 the same as 0x1.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the image url variable
        if (4 == variableId) {
            this.imageUrl = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;

        // 0x3 covers both bits, so either a URL change or invalidateAll reloads the image; a null
        // URL is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            BarcodeBindingAdapter.setUrlImage(this.logoImage, imageUrl);
        }
    }
}
