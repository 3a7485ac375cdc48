/*
 * Shows the fields of a profile LiveData (city, first and family name, email, birth date, phone
 * and gender) in text views, with an edit tip wherever a value is missing. The profile LiveData
 * and the view model own dirty bits 0x1 and 0x2, set by onFieldChange and setVariable;
 * invalidateAll sets 0x4. executeBindings copies and clears the bits under the lock, re-registers
 * the profile observer and rewrites all seven texts together when any of the three bits is set.
 * Gender is turned into a string resource inline, not through an adapter.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem;
import app.presentation.adapters.TextBindingAdapters;
import io.uployal.drofabeer.R;
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender;
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM;

public class ProfileFragmentBinding extends ProfileFragmentBindingBase  {

    /**
     * The rows and their edit buttons have ids but no bindings; slots 8 to 19 are fixed here, and
     * those views are handed to the base class constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_layout, 8);
        sViewsWithIds.put(R.id.city_button, 9);
        sViewsWithIds.put(R.id.first_name_layout, 10);
        sViewsWithIds.put(R.id.first_name_button, 11);
        sViewsWithIds.put(R.id.family_name_layout, 12);
        sViewsWithIds.put(R.id.family_name_button, 13);
        sViewsWithIds.put(R.id.email_layout, 14);
        sViewsWithIds.put(R.id.email_button, 15);
        sViewsWithIds.put(R.id.gender_layout, 16);
        sViewsWithIds.put(R.id.gender_button, 17);
        sViewsWithIds.put(R.id.birth_date_layout, 18);
        sViewsWithIds.put(R.id.birth_date_button, 19);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView cityText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView firstNameText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView familyNameText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView emailText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView birthDateText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView genderText;

    /**
     * Bits: 0x1 profile value changed, 0x2 view model replaced, 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public ProfileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: 0 is the scroll view, 1 to 7 are the bound texts, and 8 to 19 are the rows
        // and buttons from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: the profile LiveData in slot 0 and the view model in
        // slot 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            );
        this.birthDateText = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.birthDateText.setTag(null);
        this.cityText = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.cityText.setTag(null);
        this.emailText = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.emailText.setTag(null);
        this.familyNameText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.familyNameText.setTag(null);
        this.firstNameText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.firstNameText.setTag(null);
        this.genderText = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.genderText.setTag(null);
        // phoneText is held by the base class; its binding tag is cleared here like those of the
        // texts assigned above.
        this.phoneText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4L alone is enough, because executeBindings tests the single mask 0x7, which
                // includes it.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the view model variable
        if (8 == variableId) {
            ProfileFragmentVM viewModel = (ProfileFragmentVM) variable;
            // Slot 1 watches the view model object, so a whole-object change sets 0x2 through
            // onChangeViewModel, the same as assigning a new one.
            updateRegistration(1, viewModel);
            this.viewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        // Slot 0 is the profile LiveData registered in executeBindings and slot 1 the view model;
        // other slots return false without marking anything.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfile((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((ProfileFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfile(LiveData ViewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileFragmentVM viewModel = this.viewModel;
        // 0x7 covers all three bits, so any change rebinds every text view; there is no mask per
        // field.
        long profileFlags = dirtyFlags & 0x7L;
        String viewModelProfilePhone = null;
        String viewModelProfileCity = null;
        Gender viewModelProfileGender = null;
        String viewModelProfileFamilyName = null;
        String viewModelProfileEmail = null;
        String viewModelProfileFirstName = null;
        String viewModelProfileBirthDate = null;
        if (profileFlags != 0) {
            LiveData<BalanceItem> viewModelProfile;
            if (viewModel != null) {
                viewModelProfile = viewModel.profile;
            } else {
                viewModelProfile = null;
            }
            // Registering on each pass moves the observer to the profile LiveData of the current
            // view model, or removes it when the view model is null.
            updateLiveDataRegistration(0, viewModelProfile);
            BalanceItem viewModelProfileValue;
            if (viewModelProfile != null) {
                viewModelProfileValue = viewModelProfile.getValue();
            } else {
                viewModelProfileValue = null;
            }
            // With no profile value, every string and the gender stay null, so every row falls
            // back to the edit tip.
            if (viewModelProfileValue != null) {
                viewModelProfileBirthDate = viewModelProfileValue.birthDate;
                viewModelProfilePhone = viewModelProfileValue.phone;
                viewModelProfileCity = viewModelProfileValue.city;
                viewModelProfileGender = viewModelProfileValue.gender;
                viewModelProfileFamilyName = viewModelProfileValue.familyName;
                viewModelProfileEmail = viewModelProfileValue.email;
                viewModelProfileFirstName = viewModelProfileValue.firstName;
            }
        }
        if (profileFlags != 0) {
            MaterialTextView phoneView = this.phoneText;
            Resources resources = phoneView.getResources();
            // genderTextId starts as the edit tip resource, and the branches below can only
            // overwrite it, so this default must be set before them.
            int genderTextId = R.string.profile_tip_tap_to_edit;
            // Each row passes its own value and the same edit tip string; the rows do not depend
            // on one another.
            TextBindingAdapters.setTextOrHint(phoneView, viewModelProfilePhone, resources.getString(R.string.profile_tip_tap_to_edit));
            MaterialTextView cityView = this.cityText;
            TextBindingAdapters.setTextOrHint(cityView, viewModelProfileCity,
                    cityView.getResources().getString(R.string.profile_tip_tap_to_edit));
            MaterialTextView firstNameView = this.firstNameText;
            TextBindingAdapters.setTextOrHint(firstNameView, viewModelProfileFirstName,
                    firstNameView.getResources().getString(R.string.profile_tip_tap_to_edit));
            MaterialTextView familyNameView = this.familyNameText;
            TextBindingAdapters.setTextOrHint(familyNameView, viewModelProfileFamilyName,
                    familyNameView.getResources().getString(R.string.profile_tip_tap_to_edit));
            MaterialTextView emailView = this.emailText;
            TextBindingAdapters.setTextOrHint(emailView, viewModelProfileEmail,
                    emailView.getResources().getString(R.string.profile_tip_tap_to_edit));
            MaterialTextView birthDateView = this.birthDateText;
            TextBindingAdapters.setTextOrHint(birthDateView, viewModelProfileBirthDate,
                    birthDateView.getResources().getString(R.string.profile_tip_tap_to_edit));
            TextView genderView = this.genderText;
            Context context;
            // A male or female gender shows its label, anything else the edit tip
            if (viewModelProfileGender != null) {
                // Every branch, including the null one, takes its context from the gender view, so
                // context is always assigned before setText uses it.
                if (viewModelProfileGender == Gender.MALE) {
                    context = genderView.getContext();
                    genderTextId = R.string.const_gender_male;
                } else if (viewModelProfileGender == Gender.FEMALE) {
                    context = genderView.getContext();
                    genderTextId = R.string.const_gender_female;
                } else {
                    context = genderView.getContext();
                }
            } else {
                context = genderView.getContext();
            }
            // Trace: Gender.FEMALE gives const_gender_female, while a null gender keeps
            // profile_tip_tap_to_edit.
            genderView.setText(context.getString(genderTextId));
        }
    }
}
