/*
 * Binds the authentication screen's phone input and submit button to its view model. The phone
 * LiveData fills the edit text, and DateUtils.matches of that text against a +38 phone pattern
 * decides whether submit is enabled. setVariable and onFieldChange set bits in dirtyFlags (1 for
 * the phone, 2 for the view model, 4 for a full invalidation) and request a rebind, and
 * executeBindings later consumes those bits.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import common.ui.text.TextBindingAdaptersKt;
import io.uployal.drofabeer.R;
import app.ui.main.util.DateUtils;
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM;

public class AuthenticationFragmentBindingImpl extends ViewBindingBase  {

    /**
     * Pending-change bits, touched only under this object's lock; 7 (1|2|4) covers every input
     * this binding has.
     */
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    public AuthenticationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AuthenticationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
            (MaterialButton) bindings[2],
            (AppCompatEditText) bindings[1]);
        // -1 marks everything dirty until invalidateAll, called at the end, narrows it to 4.
        dirtyFlags = -1;
        this.submitButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEditText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step, so a change that lands while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthenticationFragmentVM viewModel = this.viewModel;
        LiveData<String> phoneLiveData = null;
        boolean buttonEnabled = false;
        String phone = null;

        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {
                phoneLiveData = viewModel.phone;
            }
            // Points slot 0 at the current view model's phone LiveData, so after a view model swap
            // only the new LiveData's changes reach onChangePhone.
            updateLiveDataRegistration(0, phoneLiveData);

            if (phoneLiveData != null) {
                phone = phoneLiveData.getValue();
            }

            // The pattern describes text such as "+38(050)123-45-67"; the boolean returned here is
            // the only input to the button's enabled state.
            buttonEnabled = DateUtils.matches(phone, "\\+38\\(\\d{3}\\)\\d{3}-\\d{2}-\\d{2}");
        }

        if ((dirtyFlags & 7L) != 0) {
            this.submitButton.setEnabled(buttonEnabled);
        }

        if ((dirtyFlags & 7L) != 0) {
            TextBindingAdaptersKt.setTextValue(this.phoneEditText, phone);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handle = true;
        if (8 == variableId) {
            // Registers the view model in slot 1 so its own change notifications come back through
            // onChangeViewModel as bit 2; id 8 is the only variable accepted, and any other id
            // returns false.
            updateRegistration(1,  (AuthenticationFragmentVM) variable);
            this.viewModel = (AuthenticationFragmentVM) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        }
        else {
            handle = false;
        }
        return handle;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onChangePhone((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModel((AuthenticationFragmentVM) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change; any other id leaves the flags alone and reports false.
     */
    private boolean onChangePhone(LiveData<String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AuthenticationFragmentVM viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
