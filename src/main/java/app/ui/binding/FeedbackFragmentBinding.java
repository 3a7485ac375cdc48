/*
 * Abstract data-binding base for the feedback form, keeping the email, message and phone inputs,
 * the send button and a public FeedbackFragmentVM slot for the view model.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM;

public abstract class FeedbackFragmentBinding extends ViewDataBinding {

    public final AppCompatEditText emailEditText;

    public final AppCompatEditText messageEditText;

    public final AppCompatEditText phoneEditText;

    public final MaterialButton sendButton;

    public FeedbackFragmentVM viewModel;

    /**
     * All three inputs share a type, so argument order alone decides which field gets which view;
     * FeedbackFragmentBindingImpl passes layout slots 1, 3 and 2 in that order.
     */
    public FeedbackFragmentBinding(Object bindingComponent, View root, int fieldCount, AppCompatEditText emailEditText, AppCompatEditText messageEditText, AppCompatEditText phoneEditText, MaterialButton sendButton) {
        super(bindingComponent, root, fieldCount);
        this.emailEditText = emailEditText;
        this.messageEditText = messageEditText;
        this.phoneEditText = phoneEditText;
        this.sendButton = sendButton;
    }

}
