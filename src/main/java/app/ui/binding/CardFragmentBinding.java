/*
 * Binds a card layout's views to a view model: a barcode image and its caption, which of two
 * containers is shown depending on whether the balance item is enabled, a blocked-consumer message
 * built from a comma-separated list, and a blocked card driven by the auth state. The view model
 * is observed under local field id 3, and its auth state, balance item and business info LiveData
 * under ids 0, 1 and 2. Their callbacks and setVariable set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * source bits are set.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.FlowLiveDataConversions;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.uployal.drofabeer.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import app.extensions.CoreExtensionsKt;
import app.main.core.data.remote.business.model.BusinessInfo;
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem;
import app.ui.state.AuthViewState;
import app.presentation.adapters.BarcodeBindingAdapter;
import app.main.core.presentation.ui.adapters.CardConsumerBlockedAdapter;
import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.card.CardFragmentVM;

public class CardFragmentBinding extends CardBindingBase {

    /**
     * Maps view ids to binding slots 7, 8 and 9, so mapBindings finds those three views by id
     * rather than by layout tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.code_layout, 7);
        sViewsWithIds.put(R.id.tips_layout, 8);
        sViewsWithIds.put(R.id.account_support_image_view, 9);
    }

    // Bits 1, 2, 4 and 8 mark the auth state, balance item, business info and view model as changed; 16 forces a full rebind.
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;
    public final NestedScrollView mboundView3;
    public final LinearLayoutCompat mboundView2;

    public CardFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        // Collects the layout's 10 bound views into one array, indexed the way the private
        // constructor below reads it.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    private CardFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 4 is the number of local observable fields, matching ids 0 to 3 in onFieldChange; the
        // array slots passed here become the base class's view fields.
        super(dataBindingComponent, view, 4, (AppCompatImageView) bindings[9], (MaterialTextView) bindings[6],
                (AppCompatImageView) bindings[3], (MaterialCardView) bindings[7], (MaterialTextView) bindings[4],
                (SwipeRefreshLayout) bindings[1], (LinearLayoutCompat) bindings[8]);
        // Tags used to locate views are cleared once the views are mapped.
        consumerBlockedText.setTag(null);
        barcodeImage.setTag(null);
        barcodeText.setTag(null);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (NestedScrollView) bindings[2];
        mboundView3.setTag(null);
        mboundView2 = (LinearLayoutCompat) bindings[5];
        mboundView2.setTag(null);
        consumerBlockedCard.setTag(null);
        // Lets the root view be mapped back to this binding object.
        view.setTag(R.id.dataBinding, this);
        // Starts with a full rebind so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the same lock the change callbacks use, so a
        // change that arrives while views are being updated sets fresh bits and causes another
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CardFragmentVM cardFragmentVM = this.viewModel;
        boolean blocked;
        int enabledVisibility;
        String barcodeValue;
        Configurator.BarcodeFormat barcodeFormat;
        int disabledVisibility;
        String blockedConsumers;
        // Values computed here are applied only by the view updates below, which check the same
        // masks: 0x19 is auth, view model or full rebind; 0x1a is balance item, view model or full
        // rebind; 0x1c is business info, view model or full rebind. The zero and null defaults in
        // skipped branches are therefore never written to a view.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData authStateData;
                if (cardFragmentVM != null) {
                    // The flow is converted to LiveData in the view model's context and registered
                    // under id 0, so a new auth state sets bit 1 through
                    // onChangeViewModelAuthState.
                    authStateData = FlowLiveDataConversions.asLiveData(cardFragmentVM.authState, CoreExtensionsKt.viewModelContext(cardFragmentVM));
                } else {
                    authStateData = null;
                }
                updateLiveDataRegistration(0, authStateData);
                AuthViewState authViewState;
                if (authStateData != null) {
                    authViewState = (AuthViewState) authStateData.getValue();
                } else {
                    authViewState = null;
                }
                // A missing state, or no view model, counts as not blocked.
                if (authViewState != null) {
                    blocked = authViewState.isBlocked;
                } else {
                    blocked = false;
                }
            } else {
                blocked = false;
            }
            long balanceFlags = dirtyFlags & 0x1aL;
            if (balanceFlags != 0L) {
                Configurator configurator;
                LiveData<BalanceItem> balanceItemData;
                if (cardFragmentVM != null) {
                    configurator = cardFragmentVM.configurator;
                    balanceItemData = cardFragmentVM.balanceItem;
                } else {
                    configurator = null;
                    balanceItemData = null;
                }
                // Registered under id 1, so a new balance item sets bit 2; passing null clears the
                // observation held in that slot.
                updateLiveDataRegistration(1, balanceItemData);
                if (configurator != null) {
                    barcodeFormat = configurator.getBarcodeFormat();
                } else {
                    barcodeFormat = null;
                }
                BalanceItem balanceItem = balanceItemData != null ? balanceItemData.getValue() : null;
                boolean enabled;
                if (balanceItem != null) {
                    Boolean bool = balanceItem.enabled;
                    // A null enabled flag, like a missing balance item, counts as disabled, which
                    // shows the disabled container; with no balance item the barcode value is also
                    // null.
                    enabled = bool != null ? bool.booleanValue() : false;
                    barcodeValue = balanceItem.barcode;
                } else {
                    enabled = false;
                    barcodeValue = null;
                }
                if (balanceFlags != 0L) {
                    if (enabled) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
                boolean disabled = !enabled;
                // Exactly one of the two containers is visible after a balance rebind.
                enabledVisibility = enabled ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x1aL) != 0L) {
                    if (disabled) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                // Example: enabled true gives enabledVisibility VISIBLE and disabledVisibility
                // GONE; enabled false gives the reverse.
                if (!disabled) {
                    disabledVisibility = View.GONE;
                } else {
                    disabledVisibility = View.VISIBLE;
                }
            } else {
                barcodeFormat = null;
                barcodeValue = null;
                enabledVisibility = 0;
                disabledVisibility = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData<BusinessInfo> businessInfoData;
                if (cardFragmentVM != null) {
                    businessInfoData = cardFragmentVM.businessInfo;
                } else {
                    businessInfoData = null;
                }
                // Registered under id 2, so a change to business info sets bit 4 and reruns only
                // the blocked-consumer text.
                updateLiveDataRegistration(2, businessInfoData);
                BusinessInfo businessInfo;
                if (businessInfoData != null) {
                    businessInfo = businessInfoData.getValue();
                } else {
                    businessInfo = null;
                }
                if (businessInfo != null) {
                    blockedConsumers = businessInfo.getBlockedConsumers();
                } else {
                    blockedConsumers = null;
                }
            } else {
                blockedConsumers = null;
            }
        } else {
            blockedConsumers = null;
            blocked = false;
            disabledVisibility = 0;
            barcodeFormat = null;
            barcodeValue = null;
            enabledVisibility = 0;
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            TextView view = consumerBlockedText;
            String trimmed;
            List consumerList;
            // Example: " A,B " trims to "A,B" and splits into "A" and "B", two entries; "A, B"
            // gives "A" and " B", because entries are not trimmed one by one.
            if (blockedConsumers != null && (trimmed = StringsKt.trim(blockedConsumers).toString()) != null) {
                consumerList = StringsKt.split(trimmed, new String[]{","}, false, 0);
            } else {
                consumerList = null;
            }
            Integer consumerCount = consumerList != null ? Integer.valueOf(consumerList.size()) : null;
            String consumers;
            // A single entry is used as it is; two or more are joined one per line; a null count
            // leaves consumers null.
            if (consumerCount == null || consumerCount.intValue() != 1) {
                IntRange range = new IntRange(1, Integer.MAX_VALUE);
                if (consumerCount != null && range.contains(consumerCount.intValue())) {
                    // One consumer per line
                    StringBuilder builder = new StringBuilder();
                    if (consumerList != null) {
                        Iterator iterator = consumerList.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // The index check guards against overflow of the int counter, which
                            // the Kotlin helper reports by throwing.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            String consumer = (String) item;
                            builder.append(consumer);
                            // No newline follows the last entry, so entries A and B become A, a
                            // newline, then B.
                            if (index != consumerList.size() - 1) {
                                builder.append("\n");
                            }
                            index = nextIndex;
                        }
                    }
                    consumers = builder.toString();
                } else {
                    consumers = null;
                }
            } else {
                consumers = (String) consumerList.get(0);
            }
            // Example: if the formatted text is 25 characters and consumers is 3 characters, the
            // underline covers characters 22 to 25.
            SpannableString spannableString = new SpannableString(view.getContext().getString(R.string.card_text_consumer_blocked, consumers));
            // Underlines the trailing consumer text, assuming the formatted string ends with it.
            // With no consumers the span has zero length.
            spannableString.setSpan(new UnderlineSpan(), spannableString.length() - (consumers != null ? consumers.length() : 0), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            AppCompatImageView appCompatImageView = barcodeImage;
            // Draws the barcode with the two color resources for set and empty bits in the
            // configured format; format and value are both null when there is no view model, and
            // the value is null when there is no balance item.
            BarcodeBindingAdapter.setBarcode(appCompatImageView, ViewDataBinding.getColorFromResource(appCompatImageView, R.color.colorBarcodeBit),
                    ViewDataBinding.getColorFromResource(barcodeImage, R.color.colorBarcodeEmptyBit), barcodeFormat, barcodeValue);
            // The caption shows the same raw barcode string.
            TextViewBindingAdapter.setText(barcodeText, barcodeValue);
            this.mboundView3.setVisibility(disabledVisibility);
            this.mboundView2.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Updated only when the auth state, view model or full-rebind bit is set.
            CardConsumerBlockedAdapter.setConsumerBlocked(consumerBlockedCard, blocked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit, which every section of executeBindings treats as changed.
            this.mDirtyFlags = 16L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observed change by its local field id: 0 auth state, 1 balance item, 2
        // business info, 3 view model; any other id is ignored.
        if (localFieldId == 0) {
            return onChangeViewModelAuthState((LiveData) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeViewModelBalanceItem((LiveData) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangeViewModelBusinessInfo((LiveData) object, fieldId);
        } else if (localFieldId != 3) {
            return false;
        } else {
            return onChangeViewModel((CardFragmentVM) object, fieldId);
        }
    }

    private boolean onChangeViewModelAuthState(LiveData authState, int fieldId) {
        // Only the whole-object change id 0 marks bit 1; other field ids return false, so nothing
        // is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBalanceItem(LiveData balanceItem, int fieldId) {
        // Marks bit 2, which reruns the barcode and container visibility section.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusinessInfo(LiveData businessInfo, int fieldId) {
        // Marks bit 4, which reruns only the blocked-consumer text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(CardFragmentVM cardFragmentVM, int fieldId) {
        // Marks bit 8, which reruns every section, since all three masks include it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8 is accepted; any other id returns false, telling the caller this
        // binding has no such variable.
        if (8 != variableId) {
            return false;
        }
        CardFragmentVM cardFragmentVM = (CardFragmentVM) variable;
        // Observes the new view model under id 3 before storing it, and bit 8 then makes every
        // section recompute from it.
        updateRegistration(3, cardFragmentVM);
        this.viewModel = cardFragmentVM;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        // Notifies listeners of this binding itself, then schedules the rebind.
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }
}
