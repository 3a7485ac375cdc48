/*
 * Binds the personal-info form to its view model: the birth date and full name LiveData fill their
 * inputs, and the save button is enabled whenever the full name is non-empty. The gender spinner
 * is located by id but gets no bound value here. dirtyFlags bits are 1 birth date, 2 full name, 4
 * view model and 8 full invalidation, and executeBindings clears them and updates only the views
 * their masks cover.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import common.ui.text.TextBindingAdaptersKt;
import io.uployal.drofabeer.R;
import ua.com.wl.presentation.screens.auth.personal_info.PersonalInfoFragmentVM;

public class PersonalInfoFragmentBindingImpl extends PersonalInfoFragmentBinding  {

    /**
     * Lets mapBindings place the gender spinner in slot 4 by its id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gender_spinner, 4);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public PersonalInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PersonalInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 the root ConstraintLayout, 1 full name, 2 birth date, 3 save button and 4
        // the gender spinner. The field count of 3 covers the birth date, full name and view model
        // registrations.
        super(bindingComponent, root, 3
            , (AppCompatEditText) bindings[2]
            , (MaterialButton) bindings[3]
            , (AutoCompleteTextView) bindings[4]
            , (AppCompatEditText) bindings[1]
            );
        this.dirtyFlags = -1;
        this.birthDateEditText.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fullNameEditText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes during the pass start another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonalInfoFragmentVM viewModel = this.viewModel;
        boolean viewModelFullNameNotEmpty = false;
        String viewModelBirthDate = null;
        String viewModelFullName = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd (1|4|8) refreshes the birth date and 0xe (2|4|8) the full name, so a birth date
            // edit never touches the save button.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelBirthDateD = null;
                if (viewModel != null) {
                    viewModelBirthDateD = viewModel.birthDate;
                }
                updateLiveDataRegistration(0, viewModelBirthDateD);

                if (viewModelBirthDateD != null) {
                    viewModelBirthDate = viewModelBirthDateD.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> viewModelFullNameD = null;
                if (viewModel != null) {
                    viewModelFullNameD = viewModel.fullName;
                }
                updateLiveDataRegistration(1, viewModelFullNameD);

                if (viewModelFullNameD != null) {
                    viewModelFullName = viewModelFullNameD.getValue();
                }

                // TextUtils.isEmpty covers null and "", so "" or an unset name disables save while
                // "A" enables it.
                viewModelFullNameNotEmpty = !TextUtils.isEmpty(viewModelFullName);
                if ((dirtyFlags & 0xeL) != 0) {
                    // 0x20 records a non-empty name and 0x10 an empty one.
                    dirtyFlags |= viewModelFullNameNotEmpty ? 0x20L : 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdaptersKt.setTextValue(this.birthDateEditText, viewModelBirthDate);
        }
        // The button state and the name text share one mask, so they always change together.
        if ((dirtyFlags & 0xeL) != 0) {
            this.saveButton.setEnabled(viewModelFullNameNotEmpty);
            TextBindingAdaptersKt.setTextValue(this.fullNameEditText, viewModelFullName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            // Registers the view model in slot 2 so its notifications return as bit 4; only
            // variable id 8 is accepted.
            updateRegistration(2, (PersonalInfoFragmentVM) variable);
            this.viewModel = (PersonalInfoFragmentVM) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeBirthDate((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeFullName((LiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModel((PersonalInfoFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBirthDate(LiveData<String> birthDate, int fieldId) {
        // Only fieldId 0 sets a bit, here 1; the full name and view model handlers set 2 and 4 the
        // same way.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullName(LiveData<String> fullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PersonalInfoFragmentVM viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8 lies in both 0xd and 0xe, so a full invalidation refreshes every bound view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
