package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A stub shown over an empty list; the including binding sets its visibility. */
public abstract class EmptyStubBinding extends ViewDataBinding {
    public EmptyStubBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Takes a View visibility constant, set by the including binding rather than from a state.
     */
    public abstract void setVisibility(int visibility);
}
