/*
 * Holds the profile screen's views: six editable fields, each as a layout and its button, plus a
 * phone text. The constructor stores all thirteen passed views after the superclass call.
 * viewModel stays null until a caller assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.profile.ProfileFragmentVM;

/** The profile: a row with an edit button for each field the consumer may change. */
public abstract class ProfileFragmentBindingBase extends ViewDataBinding {
    public final AppCompatImageButton birthDateButton;
    public final RelativeLayout birthDateLayout;
    /**
     * The phone is kept as plain text, with no matching button or layout field here.
     */
    public final MaterialTextView phoneText;
    public final AppCompatImageButton cityButton;
    public final RelativeLayout cityLayout;
    public final AppCompatImageButton emailButton;
    public final RelativeLayout emailLayout;
    public final AppCompatImageButton familyNameButton;
    public final RelativeLayout familyNameLayout;
    public final AppCompatImageButton firstNameButton;
    public final RelativeLayout firstNameLayout;
    public final AppCompatImageButton genderButton;
    public final RelativeLayout genderLayout;
    public ProfileFragmentVM viewModel;

    /**
     * The arguments give birth date's button and layout, then the phone text, then button and
     * layout for city, email, family name, first name and gender. The six buttons share one type
     * and the six layouts another, so swapping two of a kind compiles but wires the wrong rows.
     */
    public ProfileFragmentBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageButton birthDateButton, RelativeLayout birthDateLayout, MaterialTextView phoneText,
            AppCompatImageButton cityButton, RelativeLayout cityLayout, AppCompatImageButton emailButton,
            RelativeLayout emailLayout, AppCompatImageButton familyNameButton, RelativeLayout familyNameLayout,
            AppCompatImageButton firstNameButton, RelativeLayout firstNameLayout, AppCompatImageButton genderButton,
            RelativeLayout genderLayout) {
        super(bindingComponent, root, localFieldCount);
        this.birthDateButton = birthDateButton;
        this.birthDateLayout = birthDateLayout;
        this.phoneText = phoneText;
        this.cityButton = cityButton;
        this.cityLayout = cityLayout;
        this.emailButton = emailButton;
        this.emailLayout = emailLayout;
        this.familyNameButton = familyNameButton;
        this.familyNameLayout = familyNameLayout;
        this.firstNameButton = firstNameButton;
        this.firstNameLayout = firstNameLayout;
        this.genderButton = genderButton;
        this.genderLayout = genderLayout;
    }
}
