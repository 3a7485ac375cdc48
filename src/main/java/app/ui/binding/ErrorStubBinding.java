/*
 * Binds an error stub made of an image, a message text and a root layout whose visibility follows
 * the count variable. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the object's lock and updates only the
 * views whose inputs changed. When the image source is an error, both the icon and the message are
 * picked from the API error type of the wrapped exception's cause, falling back to the runtime
 * variants.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.uployal.drofabeer.R;

import app.mapping.MappingExtensionsKt;
import app.presentation.state.ImageSource;

import ua.com.wl.dlp.domain.exceptions.api.ApiErrorType;
import ua.com.wl.dlp.domain.exceptions.api.ApiException;

public class ErrorStubBinding extends MessageItemBinding {

    /**
     * Bit 0x1 marks the image source, 0x2 the count and 0x4 a full rebind. The constructor
     * replaces this initial all-ones value with 0x4 through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ErrorStubBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots from the tagged views: slot 0 is the root layout, 1 the
        // image and 2 the message text. Null is passed for the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ErrorStubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clearing the tags removes the markers used to find the views, and tagging the root with
        // this binding lets it be looked up from the view later.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind with the full-rebind bit, so every view is filled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. Bit 0x4 alone satisfies both the 0x5
                // and 0x6 masks in executeBindings, so the image, the message and the visibility
                // are all refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 routes to the image source and id 9 to the count. Any other id returns false, so
        // the caller can tell the variable is not part of this layout.
        if (7 == variableId) {
            setImageSource((ImageSource) variable);
        }
        else if (9 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageSource(ImageSource ImageSource) {
        this.mImageSource = ImageSource;
        synchronized(this) {
            // The bit is set before requestRebind so the pending pass sees this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setCount(java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ImageSource imageSource = mImageSource;
        int visibility = 0;
        java.lang.Integer count = mCount;
        // 0x5 covers the image-source bit or a full rebind; 0x6 covers the count bit or a full
        // rebind.
        long imageSourceDirty = 0x5L & dirtyFlags;
        long countDirty = dirtyFlags & 0x6L;
        if (countDirty != 0L) {
            // safeUnbox turns a null count into 0, and that int is later applied as the root
            // layout's visibility as it is.
            visibility = ViewDataBinding.safeUnbox(count);
        }
        if (imageSourceDirty != 0L) {
            // For any source other than ImageSource.Error nothing below runs, so the image and
            // text keep whatever an earlier bind set.
            boolean isError = imageSource instanceof ImageSource.Error;
            ApiErrorType errorType = null;
            if (isError) {
                Context context = this.imageView.getContext();
                Throwable throwable = ((ImageSource.Error) imageSource).throwable;
                ApiErrorType imageErrorType;
                // Only an ApiException is classified, and by its cause rather than by itself. Any
                // other throwable gets a null type and so the runtime icon. For example, an
                // ApiException whose cause maps to SERVER_UNREACHABLE yields the
                // unreachable-server icon.
                if (throwable instanceof ApiException) {
                    imageErrorType = MappingExtensionsKt.apiErrorType(throwable.getCause());
                } else {
                    imageErrorType = null;
                }
                int drawableRes;
                if (imageErrorType != null) {
                    // The network, unreachable-server and internal-server errors have their own
                    // resources. The same split is repeated for the message, so the two must stay
                    // in step.
                    if (imageErrorType == ApiErrorType.NETWORK_CONNECTION) {
                        drawableRes = R.drawable.ic_stub_error_network;
                    } else if (imageErrorType == ApiErrorType.SERVER_UNREACHABLE) {
                        drawableRes = R.drawable.ic_stub_error_server_unreachable;
                    } else if (imageErrorType == ApiErrorType.INTERNAL_SERVER_ERROR) {
                        drawableRes = R.drawable.ic_stub_error_server_internal;
                    } else {
                        drawableRes = R.drawable.ic_stub_error_runtime;
                    }
                } else {
                    drawableRes = R.drawable.ic_stub_error_runtime;
                }

                this.imageView.setImageDrawable(context.getDrawable(drawableRes));
            }
            if (isError) {
                Context context = this.messageText.getContext();
                Throwable throwable = ((ImageSource.Error) imageSource).throwable;
                if (throwable instanceof ApiException) {
                    errorType = MappingExtensionsKt.apiErrorType(throwable.getCause());
                }
                String message;
                // A null type and any type other than the three named ones both end on the runtime
                // string.
                if (errorType != null) {
                    if (errorType == ApiErrorType.NETWORK_CONNECTION) {
                        message = context.getString(R.string.stub_text_error_network);
                    } else if (errorType == ApiErrorType.SERVER_UNREACHABLE) {
                        message = context.getString(R.string.stub_text_error_server_unreachable);
                    } else if (errorType == ApiErrorType.INTERNAL_SERVER_ERROR) {
                        message = context.getString(R.string.stub_text_error_server_internal);
                    } else {
                        message = context.getString(R.string.stub_text_error_runtime);
                    }
                } else {
                    message = context.getString(R.string.stub_text_error_runtime);
                }
                this.messageText.setText(message);
            }
        }
        // Visibility is applied last, and only when the count or a full rebind is pending.
        if (countDirty != 0L) {
            this.rootLayout.setVisibility(visibility);
        }
    }
}
