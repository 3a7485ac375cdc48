/*
 * Binds the main screen's cart summary: two text views show the offer count and total price taken
 * from the view model's cartState LiveData. The view model is observed in slot 1 and the LiveData
 * in slot 0. A change to either sets its dirty bit, and executeBindings then re-reads the current
 * PriceState, re-registers the LiveData and formats both strings. The remaining views are only
 * looked up and handed to the base class for direct use.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import io.uployal.drofabeer.R;

import app.data.model.cart.PriceState;

import ua.com.wl.presentation.screens.main.MainActivityVM;

public class MainActivityBindingImpl extends MainActivityBinding {

    /**
     * Maps view ids to slots 3 to 14 of the bindings array, so mapBindings also collects these
     * views by id; this class never updates them.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.chain_layout, 5);
        sViewsWithIds.put(R.id.chain_image_layout, 6);
        sViewsWithIds.put(R.id.chain_image_view, 7);
        sViewsWithIds.put(R.id.chain_name_text_view, 8);
        sViewsWithIds.put(R.id.chain_dropdown_image_view, 9);
        sViewsWithIds.put(R.id.main_host_fragment, 10);
        sViewsWithIds.put(R.id.cart_layout, 11);
        sViewsWithIds.put(R.id.navigation_coordinator, 12);
        sViewsWithIds.put(R.id.navigation_view, 13);
        sViewsWithIds.put(R.id.card_button, 14);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 is the root layout, 1 and 2 the two bound text views, and 3 to 14 come
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slot 0 for the cartState LiveData and slot
        // 1 for the view model. The casts must match the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (ua.com.wl.presentation.views.custom.CurvedBottomNavigationView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.bottomTitle.setTag(null);
        this.cartCountText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets it be found from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies the 0x7 mask, which forces both texts to be rebuilt.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            MainActivityVM ViewModel = (MainActivityVM) variable;
            // Registers the new view model in slot 1 so its property changes reach onFieldChange,
            // replacing whatever was observed in that slot before.
            updateRegistration(1, ViewModel);
            this.viewModel = ViewModel;
            synchronized(this) {
                // Bit 0x2 marks the view model; the LiveData bit 0x1 is set only through
                // onFieldChange.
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
        // Slot 0 is the cartState LiveData and slot 1 the view model. Only fieldId 0, a change of
        // the whole object, marks a bit, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 : {
                LiveData<?> viewModelCartState = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                MainActivityVM viewModel = (MainActivityVM) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float price = 0.0F;
        MainActivityVM viewModel = this.viewModel;
        PriceState priceState = null;
        String countText = null;
        // 0x7 catches any of the three bits, so a new LiveData value, a new view model or a full
        // rebind all rebuild both texts.
        long stateDirty = dirtyFlags & 0x7L;
        String priceText;
        if (stateDirty != 0L) {
            LiveData<PriceState> cartState;
            if (viewModel != null) {
                cartState = viewModel.cartState;
            } else {
                cartState = null;
            }
            // Re-registering on every pass moves the observer to the current view model's
            // LiveData, or clears slot 0 when there is none.
            updateLiveDataRegistration(0, cartState);
            if (cartState != null) {
                priceState = cartState.getValue();
            }
            int count;
            // With no view model, no LiveData or no value yet, count stays 0 and price stays 0.0F,
            // so the texts still render with zeros.
            if (priceState != null) {
                count = priceState.count;
                price = priceState.price;
            } else {
                count = 0;
            }
            // Each resource string takes one argument. A PriceState with count 3 and price 12.5
            // passes 3 to the count string and 12.5 to the price string.
            countText = this.bottomTitle.getResources().getString(R.string.main_text_cart_offers_count, Integer.valueOf(count));
            priceText = this.cartCountText.getResources().getString(R.string.main_text_cart_offers_price, Float.valueOf(price));
        } else {
            priceText = null;
        }
        if (stateDirty != 0L) {
            TextViewBindingAdapter.setText(this.bottomTitle, countText);
            TextViewBindingAdapter.setText(this.cartCountText, priceText);
        }
    }
    /**
     * Bits: 0x1 for the cartState LiveData, 0x2 for the view model and 0x4 for a full rebind.
     */
    public long mDirtyFlags = -1L;
}
