/*
 * Abstract data-binding base for the personal-info form, keeping the birth date and full name
 * inputs, the gender AutoCompleteTextView, the save button and a public PersonalInfoFragmentVM
 * slot for the view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoFragmentVM;

public abstract class PersonalInfoFragmentBinding extends ViewDataBinding {

    public final AppCompatEditText birthDateEditText;

    public final MaterialButton saveButton;

    public final AutoCompleteTextView genderSpinner;

    public final AppCompatEditText fullNameEditText;

    public PersonalInfoFragmentVM viewModel;

    /**
     * Both text inputs are AppCompatEditText, so only position separates birth date from full
     * name; PersonalInfoFragmentBindingImpl passes layout slots 2, 3, 4 and 1 here.
     */
    public PersonalInfoFragmentBinding(Object bindingComponent, View root, int fieldCount, AppCompatEditText birthDateEditText, MaterialButton saveButton, AutoCompleteTextView genderSpinner, AppCompatEditText fullNameEditText) {
        super(bindingComponent, root, fieldCount);
        this.birthDateEditText = birthDateEditText;
        this.saveButton = saveButton;
        this.genderSpinner = genderSpinner;
        this.fullNameEditText = fullNameEditText;
    }

}
