/*
 * Holds the sign-up layout's input views, the continue button and a view-model slot. The
 * constructor hands the binding component, root and local field count to ViewDataBinding. It then
 * records each passed view in a final field, so the views are fixed for the binding's life.
 * viewModel is left null until a caller sets it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

/** Sign-up: the phone, the SMS code, the city, the terms and the button that continues. */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
    public final AutoCompleteTextView cityInput;
    public final MaterialButton continueButton;
    public final LinearLayoutCompat layout;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView resendCodeView;
    public final AppCompatEditText phoneInput;
    public final MaterialCheckBox agreementCheckBox;
    public final AppCompatEditText smsCodeEdit;
    /**
     * The constructor leaves this null, so code that reads it before it is assigned sees null.
     */
    public SignUpFragmentVM viewModel;

    /**
     * phoneInput and smsCodeEdit share the AppCompatEditText type, so only their position tells
     * them apart.
     */
    public FragmentSignUpBinding(Object bindingComponent, View root, int localFieldCount, AutoCompleteTextView cityInput,
            MaterialButton continueButton, LinearLayoutCompat layout, ConstraintLayout rootLayout,
            MaterialTextView resendCodeView, AppCompatEditText phoneInput, MaterialCheckBox agreementCheckBox,
            AppCompatEditText smsCodeEdit) {
        super(bindingComponent, root, localFieldCount);
        this.cityInput = cityInput;
        this.continueButton = continueButton;
        this.layout = layout;
        this.rootLayout = rootLayout;
        this.resendCodeView = resendCodeView;
        this.phoneInput = phoneInput;
        this.agreementCheckBox = agreementCheckBox;
        this.smsCodeEdit = smsCodeEdit;
    }
}
