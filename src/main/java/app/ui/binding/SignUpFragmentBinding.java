/*
 * Drives a sign-up form from its view model: the phone input text, a terms checkbox and link, a
 * continue button, and a resend-code line. Seven observed inputs each own a dirty bit (masked
 * phone 0x1, phone 0x2, resend interval 0x4, terms 0x8, can-resend 0x10, view model 0x20, resend
 * timer 0x40), and invalidateAll sets 0x80. executeBindings copies and clears the bits under the
 * lock and reads only the LiveData that the dirty bits reach. It records each derived boolean as
 * one of a pair of higher bits on its local copy, so later steps can test which branch was taken.
 * The continue button's enabled state is the combined phone, timer and terms result built along
 * the way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.presentation.adapters.LinkBindingAdapters;

import app.presentation.adapters.TextBindingAdapters;
import app.ui.main.util.DateUtils;
import io.uployal.drofabeer.R;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

public class SignUpFragmentBinding extends FragmentSignUpBinding  {

    /**
     * The layout container and the city spinner have ids but no bindings; they are fixed at slots
     * 6 and 7.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutCompat, 6);
        sViewsWithIds.put(R.id.cities_spinner, 7);
    }
    @NonNull
    public final com.google.android.material.textview.MaterialTextView termsText;

    /**
     * Bits 0x1 to 0x40 are the seven observed inputs and 0x80 is full invalidation. Bits 0x100 to
     * 0x8000 only mark derived branches on the local copy in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public SignUpFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots; 6 and 7 come from sViewsWithIds, and the views in the lower slots get their
        // binding tags cleared in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SignUpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed fields, matching slots 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            );
        this.continueButton.setTag(null);
        this.rootLayout.setTag(null);
        this.termsText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.termsText.setTag(null);
        this.resendCodeView.setTag(null);
        this.phoneInput.setTag(null);
        this.agreementCheckBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 128 is 0x80, which every input mask in executeBindings includes, so all views
                // are rewritten on the next pass.
                mDirtyFlags = 128L;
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
            SignUpFragmentVM viewModel = (SignUpFragmentVM) variable;
            // The view model is observed in slot 5, so its own whole-object change sets 0x20, the
            // same as assigning a new one.
            updateRegistration(5, viewModel);
            this.viewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
        // Each slot matches a registration call in executeBindings or setVariable; unknown slots
        // return false without marking anything.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaskedPhone((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelResendInterval((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTermsAccepted((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCanResend((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModel((SignUpFragmentVM) object, fieldId);
            case 6 :
                return onChangeViewModelResendTimer((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaskedPhone(LiveData ViewModelMaskedPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(LiveData ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendInterval(LiveData ViewModelResendInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTermsAccepted(LiveData ViewModelTermsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanResend(LiveData ViewModelCanResend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SignUpFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendTimer(LiveData ViewModelResendTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        SignUpFragmentVM viewModel = this.viewModel;
        // readyToSubmit starts true and each failing check below clears it; submitEnabled starts
        // false and is only raised while readyToSubmit holds.
        boolean readyToSubmit = true;
        boolean submitEnabled = false;
        String viewModelPhoneValue;
        boolean phoneValid;
        LiveData viewModelTermsAccepted;
        Boolean viewModelTermsAcceptedValue;
        boolean canResend;
        boolean termsAccepted;
        // 0xff is any input bit; when none is set, every derived value falls back to its default
        // and no LiveData is read.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xea covers phone, terms, view model, resend timer and invalidation, which are all
            // the inputs of the submit state that phone validity feeds.
            long phoneFlags = dirtyFlags & 0xeaL;
            if (phoneFlags != 0) {
                LiveData viewModelPhone;
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                } else {
                    viewModelPhone = null;
                }
                updateLiveDataRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneValue = (String) viewModelPhone.getValue();
                } else {
                    viewModelPhoneValue = null;
                }
                // Validity is stored as 0x8000 for valid or 0x4000 for invalid; the resend timer
                // below is read and observed only under 0x8000.
                phoneValid = DateUtils.isValidPhone(viewModelPhoneValue);
                if (phoneFlags != 0) {
                    if (phoneValid) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                viewModelPhoneValue = null;
                phoneValid = false;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                if (viewModel != null) {
                    viewModelTermsAccepted = viewModel.termsAccepted;
                } else {
                    viewModelTermsAccepted = null;
                }
                updateLiveDataRegistration(3, viewModelTermsAccepted);
                if (viewModelTermsAccepted != null) {
                    viewModelTermsAcceptedValue = (Boolean) viewModelTermsAccepted.getValue();
                } else {
                    viewModelTermsAcceptedValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset terms value counts as not
                // accepted.
                termsAccepted = safeUnbox(viewModelTermsAcceptedValue);
            } else {
                viewModelTermsAccepted = null;
                viewModelTermsAcceptedValue = null;
                termsAccepted = false;
            }
            // 0xb5 covers masked phone, resend interval, can-resend, view model and invalidation,
            // which are the inputs of the resend line.
            long canResendFlags = dirtyFlags & 0xb5L;
            if (canResendFlags != 0) {
                LiveData viewModelCanResend;
                if (viewModel != null) {
                    viewModelCanResend = viewModel.canResend;
                } else {
                    viewModelCanResend = null;
                }
                updateLiveDataRegistration(4, viewModelCanResend);
                canResend = safeUnbox(viewModelCanResend != null ? (Boolean) viewModelCanResend.getValue() : null);
                if (canResendFlags != 0) {
                    // 0x200 selects the plain resend text and 0x100 the text with the waiting
                    // interval; each of the next two steps tests one of them.
                    if (canResend) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                canResend = false;
            }
        } else {
            viewModelPhoneValue = null;
            phoneValid = false;
            canResend = false;
            viewModelTermsAccepted = null;
            viewModelTermsAcceptedValue = null;
            termsAccepted = false;
        }
        String viewModelMaskedPhoneValue;
        String resendCodeText;
        if ((dirtyFlags & 0x300L) != 0) {
            LiveData viewModelMaskedPhone;
            if (viewModel != null) {
                viewModelMaskedPhone = viewModel.maskedPhone;
            } else {
                viewModelMaskedPhone = null;
            }
            updateLiveDataRegistration(0, viewModelMaskedPhone);
            if (viewModelMaskedPhone != null) {
                viewModelMaskedPhoneValue = (String) viewModelMaskedPhone.getValue();
            } else {
                viewModelMaskedPhoneValue = null;
            }
            // The plain resend text formats only the masked phone and is built only when
            // can-resend is true.
            resendCodeText = (dirtyFlags & 0x200L) != 0
                    ? this.resendCodeView.getResources().getString(R.string.sign_up_tip_resend_sms_code, viewModelMaskedPhoneValue)
                    : null;
        } else {
            resendCodeText = null;
            viewModelMaskedPhoneValue = null;
        }
        String resendTip;
        if ((0x100L & dirtyFlags) != 0) {
            LiveData viewModelResendInterval;
            if (viewModel != null) {
                viewModelResendInterval = viewModel.resendInterval;
            } else {
                viewModelResendInterval = null;
            }
            updateLiveDataRegistration(2, viewModelResendInterval);
            String viewModelResendIntervalValue = viewModelResendInterval != null ? (String) viewModelResendInterval.getValue() : null;
            // Used while resend is not allowed: the masked phone read above and the interval
            // value, either of which may be null, fill the interval format string.
            resendTip = this.resendCodeView.getResources().getString(R.string.sign_up_tip_resend_sms_code_interval,
                    viewModelMaskedPhoneValue, viewModelResendIntervalValue);
        } else {
            resendTip = null;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            LiveData viewModelResendTimer;
            if (viewModel != null) {
                viewModelResendTimer = viewModel.resendTimer;
            } else {
                viewModelResendTimer = null;
            }
            updateLiveDataRegistration(6, viewModelResendTimer);
            // A valid phone with a null resend timer value still blocks submitting; any non-null
            // Integer, even 0, leaves readyToSubmit true.
            if ((viewModelResendTimer != null ? (Integer) viewModelResendTimer.getValue() : null) == null) {
                readyToSubmit = false;
            }
        } else {
            readyToSubmit = false;
        }
        // At this point resendTip is settled: if can-resend is true it takes the plain text, if
        // false it keeps the interval text, and with no resend bit set it is null.
        if ((dirtyFlags & 0xb5L) != 0) {
            if (canResend) {
                resendTip = resendCodeText;
            }
        } else {
            resendTip = null;
        }
        // submitting needs a valid phone, a resend timer value and accepted terms
        long submitFlags = dirtyFlags & 0xeaL;
        if (submitFlags != 0) {
            if (!phoneValid) {
                readyToSubmit = false;
            }
            if (submitFlags != 0) {
                if (readyToSubmit) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            readyToSubmit = false;
        }
        // When only the phone or the resend timer changed, terms were not read above. Bit 0x2000
        // (ready to submit) forces a fresh read, so the combined state uses the current terms
        // value.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelTermsAccepted = viewModel.termsAccepted;
            }
            updateLiveDataRegistration(3, viewModelTermsAccepted);
            termsAccepted = safeUnbox(viewModelTermsAccepted != null
                    ? (Boolean) viewModelTermsAccepted.getValue() : viewModelTermsAcceptedValue);
        }
        long enabledFlags = dirtyFlags & 0xeaL;
        if (enabledFlags != 0) {
            if (readyToSubmit) {
                // Trace: a valid phone, timer value 30 and terms true give 0x8000, then 0x2000,
                // then submitEnabled true; with terms false it stays false and 0x400 is set.
                submitEnabled = termsAccepted;
            }
            if (enabledFlags != 0) {
                dirtyFlags |= submitEnabled ? 0x800L : 0x400L;
            }
        }
        if ((0xeaL & dirtyFlags) != 0) {
            // continueButton is the view in slot 4 of the bindings array; its enabled state is the
            // combined submit state.
            this.continueButton.setEnabled(submitEnabled);
        }
        if ((0x80L & dirtyFlags) != 0) {
            TextView termsView = this.termsText;
            // Only a full invalidation writes the terms link, whose text comes from resources, not
            // from the view model.
            LinkBindingAdapters.setLink(termsView, termsView.getResources().getString(R.string.const_terms_link));
        }
        if ((0xb0L & dirtyFlags) != 0) {
            // 0xb0 is can-resend, view model or invalidation, so the resend view's enabled state
            // follows canResend without depending on the interval or masked phone.
            this.resendCodeView.setEnabled(canResend);
        }
        if ((0xb5L & dirtyFlags) != 0) {
            TextBindingAdapters.setTipText(this.resendCodeView, resendTip);
        }
        if ((0xa2L & dirtyFlags) != 0) {
            // 0xa2 is phone, view model or invalidation; the phone value is written back to the
            // input only on those changes.
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            CompoundButton checkBox = this.agreementCheckBox;
            // The checkbox is set only when its current state differs from termsAccepted, so a
            // checkbox that already matches is left alone.
            if (checkBox.isChecked() != termsAccepted) {
                checkBox.setChecked(termsAccepted);
            }
        }
    }
}
