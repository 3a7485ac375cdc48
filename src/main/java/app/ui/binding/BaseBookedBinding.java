/*
 * Abstract data-binding base for the booked screen that keeps the two MaterialButton views a
 * subclass constructor passes in, next to a public BookedFragmentVM field, and hands the binding
 * component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.presentation.screens.bookings.booked.BookedFragmentVM;

public abstract class BaseBookedBinding extends ViewDataBinding {
    public BookedFragmentVM viewModel;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public BaseBookedBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
