/*
 * Binds the feedback form to its view model: the email, message and phone LiveData fill the three
 * inputs, and a chain of checks decides whether send is enabled. The phone is matched first, the
 * email is matched only after the phone passes, and the message is tested for non-emptiness only
 * after the email passes. Input bits are 1 email, 2 message, 4 phone, 8 view model and 16 full
 * invalidation, and executeBindings adds derived bits 32 to 256 to carry each check's outcome to
 * the next.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import common.ui.text.TextBindingAdaptersKt;
import io.uployal.drofabeer.R;
import app.ui.main.util.DateUtils;
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM;

public class FeedbackFragmentBindingImpl extends FeedbackFragmentBinding  {

    /**
     * Masks used below: 31 is every input bit, 25 (1|8|16) the email, 26 (2|8|16) the message and
     * 28 (4|8|16) the phone. The derived bits 32 to 256 sit above all of these, so they never
     * re-trigger a text setter.
     */
    public long dirtyFlags;

    public final NestedScrollView scrollView;

    public FeedbackFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private FeedbackFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout's order: 1 the email, 2 the phone, 3 the name (the message) and 4
        // the send button; slot 0 is the scroll view root.
        super(bindingComponent, root, 4,
            (AppCompatEditText) bindings[1],
            (AppCompatEditText) bindings[3],
            (AppCompatEditText) bindings[2],
            (MaterialButton) bindings[4]);
        // -1 is replaced by 16 when invalidateAll runs at the end of the constructor.
        dirtyFlags = -1;
        this.emailEditText.setTag(null);
        scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.messageEditText.setTag(null);
        this.phoneEditText.setTag(null);
        this.sendButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so edits arriving mid-pass set new bits and cause
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackFragmentVM viewModel = this.viewModel;
        boolean sendButtonEnabled = false;
        String email;
        String phone;
        boolean phoneValid;
        LiveData<String> viewModelEmail;
        LiveData<String> viewModelName;
        String name;

        if ((dirtyFlags & 31L) != 0) {

            // The email is re-read only when its own LiveData, the view model or everything
            // changed; otherwise it stays null here and is fetched later only if the phone check
            // passes.
            if ((dirtyFlags & 25L) != 0) {

                if (viewModel != null) {
                    viewModelEmail = viewModel.email;
                } else {
                    viewModelEmail = null;
                }
                updateLiveDataRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    email = viewModelEmail.getValue();
                } else {
                    email = null;
                }
            } else {
                viewModelEmail = null;
                email = null;
            }

            if ((dirtyFlags & 26L) != 0) {

                if (viewModel != null) {
                    viewModelName = viewModel.message;

                } else {
                    viewModelName = null;
                }
                updateLiveDataRegistration(1, viewModelName);

                if (viewModelName != null) {
                    name = viewModelName.getValue();
                } else {
                    name = null;
                }
            } else {
                viewModelName = null;
                name = null;
            }

            // Unlike email and message, the phone is read on every pass under mask 31, because
            // every later check depends on it.
            LiveData<String> viewModelPhone;
            if (viewModel != null) {
                viewModelPhone = viewModel.phone;
            } else {
                viewModelPhone = null;
            }
            updateLiveDataRegistration(2, viewModelPhone);

            if (viewModelPhone != null) {
                phone = viewModelPhone.getValue();
            } else {
                phone = null;
            }

            phoneValid = DateUtils.matches(phone, "\\+38\\(\\d{3}\\)\\d{3}-\\d{2}-\\d{2}");

            // 256 marks a phone that passed and 128 one that did not; the email block below runs
            // on 256.
            if ((dirtyFlags & 31L) != 0) {

                if (phoneValid) {
                    dirtyFlags |= 256L;
                }
                else {
                    dirtyFlags |= 128L;
                }
            }
        } else {
            viewModelEmail = null;
            email = null;
            phone = null;
            phoneValid = false;
            viewModelName = null;
            name = null;
        }

        boolean emailValid;
        // the e-mail is only checked once the phone number is valid
        if ((dirtyFlags & 256L) != 0) {

            if (viewModel != null) {
                viewModelEmail = viewModel.email;
            }
            updateLiveDataRegistration(0, viewModelEmail);

            if (viewModelEmail != null) {
                email = viewModelEmail.getValue();
            }

            // Text such as "a@b" fits this pattern and "ab" does not. The email LiveData is
            // fetched again here because the earlier block may have skipped it.
            emailValid = DateUtils.matches(email, "^(.+)@(.+)$");
        } else {
            emailValid = false;
        }

        if ((dirtyFlags & 31L) != 0) {

            if (!phoneValid) {
                emailValid = false;
            }

            if ((dirtyFlags & 31L) != 0) {

                // 64 records an email that passed and gates the message check; 32 records the
                // opposite.
                if (emailValid) {
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            emailValid = false;
        }

        boolean nameValid;
        if ((dirtyFlags & 64L) != 0) {

            if (viewModel != null) {
                viewModelName = viewModel.message;

            }
            updateLiveDataRegistration(1, viewModelName);

            if (viewModelName != null) {
                name = viewModelName.getValue();
            }

            // TextUtils.isEmpty is true for null as well as "", so a message that was never set
            // keeps the button off.
            nameValid = !TextUtils.isEmpty(name);
        } else {
            nameValid = false;
        }

        // Trace: when both matches calls return true and the message is "hi", bits 256 and 64 get
        // set, nameValid is true and the button turns on. Clearing the message makes nameValid
        // false.
        if ((dirtyFlags & 31L) != 0 && emailValid) {
            sendButtonEnabled = nameValid;
        }

        // Text setters use the input masks only, so after a message-only change (bit 2) the email
        // and phone fields are not rewritten even though their values may have been read.
        if ((dirtyFlags & 25L) != 0) {
            TextBindingAdaptersKt.setTextValue(this.emailEditText, email);
        }

        if ((dirtyFlags & 26L) != 0) {
            TextBindingAdaptersKt.setTextValue(this.messageEditText, name);
        }

        if ((dirtyFlags & 28L) != 0) {
            TextBindingAdaptersKt.setTextValue(this.phoneEditText, phone);
        }

        if ((dirtyFlags & 31L) != 0) {
            this.sendButton.setEnabled(sendButtonEnabled);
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
            // Registers the view model in slot 3 so its notifications return through
            // onChangeViewModel as bit 8; any variable id other than 8 returns false.
            updateRegistration(3,  (FeedbackFragmentVM) variable);
            this.viewModel = (FeedbackFragmentVM) variable;
            synchronized (this) {
                dirtyFlags |= 8L;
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
        // Slots 0 to 2 are the email, message and phone LiveData registered in executeBindings;
        // slot 3 is the view model registered in setVariable.
        switch(localFieldId) {
            case 0:
                return onChangeEmail((LiveData<String>) object, fieldId);
            case 1:
                return onChangeName((LiveData<String>) object, fieldId);
            case 2:
                return onChangePhone((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModel((FeedbackFragmentVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmail(LiveData<String> email, int fieldId) {
        // Only fieldId 0 sets a bit; the other handlers follow the same rule with bits 2, 4 and 8.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(LiveData<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(LiveData<String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FeedbackFragmentVM viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 16 outright; that single bit falls in every mask, so the next pass refreshes all
        // views.
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }
}
