/*
 * Holds the splash screen's error layout, network tip text and retry button. All three are passed
 * in and stored in final fields after the superclass call, and the binding has no mutable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** The splash: a network error with its tip and a retry button, hidden while the session restores. */
public abstract class SplashBindingBase extends ViewDataBinding {
    public final LinearLayoutCompat errorLayout;
    public final MaterialTextView networkTipTextView;
    public final MaterialButton retryButton;

    public SplashBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat errorLayout,
            MaterialTextView networkTipTextView, MaterialButton retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.networkTipTextView = networkTipTextView;
        this.retryButton = retryButton;
    }
}
