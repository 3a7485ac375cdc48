/*
 * Base of a data binding for the phone entry layout: a subclass passes in the button and the edit
 * text it found, and the base keeps them as final fields next to a view-model field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM;

/** The phone entry: the phone field and the button that submits it. */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final AppCompatEditText phoneEditText;
    /**
     * A plain field: assigning it schedules no rebind.
     */
    public AuthenticationFragmentVM viewModel;

    public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton submitButton,
            AppCompatEditText phoneEditText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.phoneEditText = phoneEditText;
    }
}
