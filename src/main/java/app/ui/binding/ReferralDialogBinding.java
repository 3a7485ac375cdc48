/*
 * Declares the views of a dialog layout with one text input and two buttons, plus a public field
 * for its ReferralDialogVM. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding, then keeps the three views as final fields. Being abstract, the class
 * leaves the binding logic itself to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.presentation.screens.referral.ReferralDialogVM;

public abstract class ReferralDialogBinding extends ViewDataBinding {

    public final AppCompatEditText inputField;
    public final MaterialButton submitButton;
    public final MaterialButton cancelButton;

    public ReferralDialogVM viewModel;

    public ReferralDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatEditText inputField,
            MaterialButton submitButton,
            MaterialButton cancelButton) {
        // The base class must be set up before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);

        this.inputField = inputField;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }

}
