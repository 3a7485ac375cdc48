/*
 * Shows the shop selected on a map screen in a card (logo, name, address, phone and a schedule
 * line) and hides the card when no shop is selected. The view model and its two LiveData fields,
 * selectedCity and location, each own a dirty bit, set through setVariable or onFieldChange;
 * invalidateAll sets its own bit. executeBindings copies and clears the bits under the lock,
 * re-registers the LiveData observers and reads their current values. It then writes only the
 * views whose inputs are dirty, so a location update alone refreshes just the schedule line.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.loyalty.client.dlp.data.db.entities.embedded.shop.ShopLocation;
import core.app.modules.domain.models.remote.dto.shop.Shop;
import app.presentation.adapters.BarcodeBindingAdapter;
import app.presentation.adapters.MapBindingAdapters;
import io.uployal.drofabeer.R;
import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM;

public class MapFragmentBinding extends MapFragmentBindingBase  {

    /**
     * The map container and the two buttons have ids but no bindings; fixing them at slots 8 to 10
     * lets mapBindings place them in the array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_fragment, 8);
        sViewsWithIds.put(R.id.location_button, 9);
        sViewsWithIds.put(R.id.filter_button, 10);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView nameText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView addressText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView phoneText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView scheduleText;

    /**
     * Bits: 0x1 selected shop changed, 0x2 view model replaced, 0x4 location changed, 0x8 full
     * invalidation. Bits 0x10 to 0x200 are only set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;

    public MapFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 7 are bound views from the layout, and 8 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private MapFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields handled in onFieldChange: the selected shop LiveData,
        // the view model and the location LiveData.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            );
        this.infoLayout.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.nameText.setTag(null);
        this.phoneText = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.phoneText.setTag(null);
        this.scheduleText = (com.google.android.material.textview.MaterialTextView) bindings[7];
        this.scheduleText.setTag(null);
        this.addressText = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.addressText.setTag(null);
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8L sets only the invalidation bit, which both masks in executeBindings (0xb and
                // 0xf) include, so every bound view is rewritten.
                mDirtyFlags = 8L;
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
            MapFragmentVM viewModel = (MapFragmentVM) variable;
            // Slot 1 observes the view model object itself; a whole-object change there reaches
            // onChangeViewModel and sets 0x2.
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

    /**
     * localFieldId is the slot given to updateLiveDataRegistration or updateRegistration;
     * fieldId 0 means the whole object changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registration calls: 0 is selectedCity, 1 the view model, 2 location. Any
        // other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedCity((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((MapFragmentVM) object, fieldId);
            case 2 :
                return onChangeViewModelLocation((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCity(LiveData ViewModelSelectedCity, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; returning true reports that
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MapFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocation(LiveData ViewModelLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        MapFragmentVM viewModel = this.viewModel;
        String viewModelSelectedCityPhone = null;
        ShopLocation viewModelSelectedCityMapLocation = null;
        String viewModelSelectedCityAddress;
        String viewModelSelectedCityName;
        String viewModelSelectedCityImageUrl;
        int addressVisibility;
        Location viewModelLocationValue;
        int phoneVisibility;
        Shop viewModelSelectedCityValue;
        int cardVisibility;
        // 0xf is any of the four input bits; when none is set, nothing is read and every local
        // keeps its default.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData viewModelSelectedCity;
            LiveData viewModelLocation;
            if (viewModel != null) {
                viewModelSelectedCity = viewModel.selectedCity;
                viewModelLocation = viewModel.location;
            } else {
                viewModelLocation = null;
                viewModelSelectedCity = null;
            }
            // Registering on each pass moves the observers to the LiveData of the current view
            // model, or drops them when the view model is null.
            updateLiveDataRegistration(0, viewModelSelectedCity);
            updateLiveDataRegistration(2, viewModelLocation);
            if (viewModelSelectedCity != null) {
                viewModelSelectedCityValue = (Shop) viewModelSelectedCity.getValue();
            } else {
                viewModelSelectedCityValue = null;
            }
            if (viewModelLocation != null) {
                viewModelLocationValue = (Location) viewModelLocation.getValue();
            } else {
                viewModelLocationValue = null;
            }
            // 0xb is selected shop, view model or invalidation, but not location, so a location
            // change alone skips this block and leaves the card as it is.
            long selectedCityFlags = dirtyFlags & 0xbL;
            if (selectedCityFlags != 0) {
                if (viewModelSelectedCityValue != null) {
                    viewModelSelectedCityMapLocation = viewModelSelectedCityValue.location;
                    viewModelSelectedCityAddress = viewModelSelectedCityValue.address;
                    viewModelSelectedCityName = viewModelSelectedCityValue.name;
                    viewModelSelectedCityImageUrl = viewModelSelectedCityValue.logo;
                    // The phone is read through the contacts object and stays null when contacts
                    // is missing.
                    viewModelSelectedCityPhone = viewModelSelectedCityValue.contacts != null ? viewModelSelectedCityValue.contacts.getPhone() : null;
                } else {
                    viewModelSelectedCityMapLocation = null;
                    viewModelSelectedCityImageUrl = null;
                    viewModelSelectedCityAddress = null;
                    viewModelSelectedCityName = null;
                }
                boolean hasSelectedCity = viewModelSelectedCityValue != null;
                if (selectedCityFlags != 0) {
                    // These higher bits only record which branch was taken; they live on the local
                    // copy and never reach mDirtyFlags.
                    dirtyFlags |= hasSelectedCity ? 0x20L : 0x10L;
                }
                // TextUtils.isEmpty is true for both null and "". For example, address "" with
                // phone "123" gives addressVisibility GONE and phoneVisibility VISIBLE.
                boolean addressEmpty = TextUtils.isEmpty(viewModelSelectedCityAddress);
                boolean phoneEmpty = TextUtils.isEmpty(viewModelSelectedCityPhone);
                // With no selected shop the card is GONE, and the name, address, image and phone
                // values above are all null.
                cardVisibility = hasSelectedCity ? View.VISIBLE : View.GONE;
                boolean hasAddress = !addressEmpty;
                boolean hasPhone = !phoneEmpty;
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= hasAddress ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= hasPhone ? 0x80L : 0x40L;
                }
                addressVisibility = hasAddress ? View.VISIBLE : View.GONE;
                phoneVisibility = hasPhone ? View.VISIBLE : View.GONE;
            } else {
                viewModelSelectedCityImageUrl = null;
                viewModelSelectedCityPhone = null;
                viewModelSelectedCityAddress = null;
                viewModelSelectedCityName = null;
                phoneVisibility = 0;
                cardVisibility = 0;
                addressVisibility = 0;
            }
        } else {
            viewModelSelectedCityImageUrl = null;
            viewModelSelectedCityPhone = null;
            viewModelLocationValue = null;
            viewModelSelectedCityAddress = null;
            viewModelSelectedCityName = null;
            viewModelSelectedCityValue = null;
            phoneVisibility = 0;
            cardVisibility = 0;
            addressVisibility = 0;
        }
        // Same 0xb mask as above: the card views are rewritten only when the shop, the view model
        // or everything changed.
        if ((dirtyFlags & 0xbL) != 0) {
            MapBindingAdapters.setMapLocation(this.infoLayout, viewModelSelectedCityMapLocation);
            BarcodeBindingAdapter.setUrlImage(this.imageView, viewModelSelectedCityImageUrl);
            TextViewBindingAdapter.setText(this.nameText, viewModelSelectedCityName);
            TextViewBindingAdapter.setText(this.addressText, viewModelSelectedCityAddress);
            this.addressText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.phoneText, viewModelSelectedCityPhone);
            this.phoneText.setVisibility(phoneVisibility);
            this.cardView.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The schedule line takes both the shop and the device location, so it uses 0xf and
            // also refreshes on a location change alone.
            MapBindingAdapters.setAddressText(this.scheduleText, viewModelSelectedCityValue, viewModelLocationValue);
        }
    }
}
