/*
 * Holds a page-wide error stub's root and declares three abstract setters, for the click listener,
 * the failed state and the error visibility, which a subclass implements to update its views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.state.AuthViewState;

/** A page-wide error: the failed state's message and a retry button. */
public abstract class ErrorPageStubBinding extends ViewDataBinding {
    public ErrorPageStubBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setState(AuthViewState<?> state);

    public abstract void setErrorVisibility(int visibility);
}
