/*
 * Binds the ordering screen's views to an OrderingFragment and an OrderingFragmentVM, filling in
 * shop details, delivery address, delivery type, date and time, operator callback, payment method
 * and prices. setVariable and the change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and recomputes only the
 * view groups whose bits are set. The bits are 0x1 total price, 0x2 shop, 0x4 price state, 0x8
 * delivery price, 0x10 view model, 0x20 fragment and 0x40 full refresh. The four LiveData values
 * are re-registered on every pass that reads them, so their later changes come back through
 * onFieldChange.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import kotlin.Pair;

import app.base.common.data.model.local.db.entities.shop.DeliveryDate;
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions;
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOption;
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.preorder.PaymentOptions;
import app.data.model.cart.PriceState;
import core.app.modules.domain.models.remote.dto.shop.Shop;
import app.domain.ordering.DeliveryTypeOption;
import app.domain.ordering.PaymentMethodOption;
import app.extensions.CoreExtensionsKt;
import app.presentation.adapters.BarcodeBindingAdapter;

import io.uployal.drofabeer.R;

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM;
import ua.com.wl.presentation.views.binding.OrderingActionButtonEnabled;
import ua.com.wl.presentation.views.binding.PaymentMethodValueKt;

public class OrderingFragmentBinding extends OrderingBindingBase {

    /**
     * Maps the ids of views that have an id but no bound expression to their slots (28 to 39) in
     * the array filled by mapBindings. The private constructor passes these slots to the base
     * class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with
     * 0x40. Every read and write after construction happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Views with bound expressions but no id are reached only through these fields. Each numeric
     * suffix is the view's slot in the bindings array.
     */
    public final NestedScrollView mboundView0;
    public final AppCompatImageView mboundView1;
    public final MaterialTextView mboundView15;
    public final MaterialTextView mboundView16;
    public final MaterialTextView mboundView2;
    public final LinearLayoutCompat mboundView21;
    public final MaterialTextView mboundView23;
    public final MaterialTextView mboundView25;
    public final MaterialTextView mboundView26;
    public final MaterialTextView mboundView3;
    public final MaterialTextView mboundView5;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delivery_icon_image_view, 28);
        sViewsWithIds.put(R.id.date_time_layout, 29);
        sViewsWithIds.put(R.id.date_time_icon_image_view, 30);
        sViewsWithIds.put(R.id.date_time_options_image_view, 31);
        sViewsWithIds.put(R.id.operator_call_layout, 32);
        sViewsWithIds.put(R.id.operator_call_icon_image_view, 33);
        sViewsWithIds.put(R.id.operator_call_options_image_view, 34);
        sViewsWithIds.put(R.id.comment_layout, 35);
        sViewsWithIds.put(R.id.payment_type_icon_image_view, 36);
        sViewsWithIds.put(R.id.price_layout, 37);
        sViewsWithIds.put(R.id.order_price_row, 38);
        sViewsWithIds.put(R.id.total_price_row, 39);
    }

    /**
     * mapBindings walks the view tree under root and fills a 40-slot array (indices 0 to 39). It
     * uses sViewsWithIds to place the views that carry ids.
     */
    public OrderingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    private OrderingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, ids 0 to 4, which onFieldChange
        // dispatches on. The casts depend on each slot holding the view type the layout puts
        // there; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 5
            , (AppCompatEditText) bindings[17]
            , (LinearLayoutCompat) bindings[35]
            , (MaterialButton) bindings[27]
            , (AppCompatImageView) bindings[30]
            , (ConstraintLayout) bindings[29]
            , (AppCompatImageView) bindings[31]
            , (LinearLayoutCompat) bindings[7]
            , (AppCompatImageView) bindings[28]
            , (LinearLayoutCompat) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (TableRow) bindings[24]
            , (AppCompatEditText) bindings[12]
            , (AppCompatEditText) bindings[11]
            , (AppCompatEditText) bindings[9]
            , (AppCompatEditText) bindings[13]
            , (AppCompatEditText) bindings[10]
            , (AppCompatImageView) bindings[33]
            , (ConstraintLayout) bindings[32]
            , (AppCompatImageView) bindings[34]
            , (TableRow) bindings[38]
            , (AppCompatEditText) bindings[22]
            , (MaterialTextView) bindings[19]
            , (AppCompatImageView) bindings[36]
            , (AppCompatImageView) bindings[20]
            , (LinearLayoutCompat) bindings[18]
            , (AppCompatEditText) bindings[14]
            , (TableLayout) bindings[37]
            , (AppCompatEditText) bindings[8]
            , (TableRow) bindings[39]
            );
        // Clearing tags matters beyond cleanup: executeBindings treats a null tag on
        // deliveryLayout and mboundView21 as "first bind, no animation". Keeping these null calls
        // is what makes the first pass set visibility directly.
        this.commentInput.setTag(null);
        this.actionButton.setTag(null);
        this.deliveryLayout.setTag(null);
        this.deliveryTypeView.setTag(null);
        this.deliveryTypeOptionsIcon.setTag(null);
        this.deliveryPriceLayout.setTag(null);
        this.cityTextView.setTag(null);
        this.streetTextView.setTag(null);
        this.houseTextView.setTag(null);
        this.districtTextView.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (MaterialTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (MaterialTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (LinearLayoutCompat) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (MaterialTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (MaterialTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (MaterialTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.entranceEditText.setTag(null);
        this.floorEditText.setTag(null);
        this.paymentMethodTextView.setTag(null);
        this.paymentTypeOptionsIcon.setTag(null);
        this.paymentTypeLayout.setTag(null);
        this.apartmentEditText.setTag(null);
        this.intercomEditText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // root view can find the binding.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass. Views hold no bound values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is set by nothing else, and it falls inside every mask executeBindings
                // tests (0x5f, 0x51, 0x52, 0x54, 0x58, 0x60). So this pass rebinds every view
                // group. Assigning instead of OR-ing loses nothing, because all groups are covered
                // anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 carries the fragment and id 8 the view model. Any other id returns false so the
        // caller knows the value was not taken. A value of the wrong type throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            this.mFragment = (OrderingFragment) variable;
            synchronized(this) {
                // The fragment bit only feeds the payment-method text block (mask 0x60), so a new
                // fragment leaves all other views untouched.
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (8 == variableId) {
            OrderingFragmentVM viewModel = (OrderingFragmentVM) variable;
            // Registers the view model under local slot 4 so that its notifications reach
            // onFieldChange case 4. Passing null drops the previous registration.
            updateRegistration(4, viewModel);
            this.mViewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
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
        // Slots 0 to 3 are the LiveData fields registered in executeBindings, and slot 4 is the
        // view model. A true result tells the caller a rebind is needed; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalPrice((LiveData<Float>) object, fieldId);
            case 1 :
                return onChangeViewModelShop((LiveData<Shop>) object, fieldId);
            case 2 :
                return onChangeViewModelPriceState((LiveData<PriceState>) object, fieldId);
            case 3 :
                return onChangeViewModelDeliveryPrice((LiveData<Float>) object, fieldId);
            case 4 :
                return onChangeViewModel((OrderingFragmentVM) object, fieldId);
        }
        return false;
    }
    /**
     * Each slot handler reacts only to fieldId 0, marks its single bit and returns true. Any other
     * fieldId is ignored and returns false.
     */
    private boolean onChangeViewModelTotalPrice(LiveData<Float> ViewModelTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShop(LiveData<Shop> ViewModelShop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceState(LiveData<PriceState> ViewModelPriceState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeliveryPrice(LiveData<Float> ViewModelDeliveryPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 is part of each LiveData mask (0x51, 0x52, 0x54, 0x58). So a changed view model causes
     * all four LiveData fields to be read from it again and re-registered.
     */
    private boolean onChangeViewModel(OrderingFragmentVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change arriving while views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderingFragment fragment = mFragment;
        OrderingFragmentVM viewModel = mViewModel;
        String entrance;
        String floor;
        String intercom;
        String apartment;
        String totalPriceText;
        String deliveryPriceText;
        int deliveryPriceVisibility;
        int subtitleVisibility;
        String house;
        String comment;
        String street;
        Shop shop;
        String subtitle;
        String district;
        String barcode;
        String title;
        String city;
        String priceStateText;

        // 0x5f covers the four LiveData bits, the view-model bit and the full-refresh bit. A
        // fragment-only change (0x20) skips all value computation and reaches only the final
        // block.
        if ((dirtyFlags & 0x5fL) != 0) {
            // 0x51 means total price, view model or full refresh.
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData<Float> viewModelTotalPrice;
                if (viewModel != null) {
                    viewModelTotalPrice = viewModel.totalPrice;
                } else {
                    viewModelTotalPrice = null;
                }
                // Re-registering under slot 0 moves the observer to the current view model's
                // LiveData. A null argument removes the observer.
                updateLiveDataRegistration(0, viewModelTotalPrice);
                Float totalPriceValue = viewModelTotalPrice != null ? viewModelTotalPrice.getValue() : null;
                // A null total is handed to the format string unchanged. The delivery price does
                // the same, but the price state below substitutes 0.
                totalPriceText = mboundView26.getResources().getString(R.string.format_double_currency, totalPriceValue);
            } else {
                totalPriceText = null;
            }
            // 0x52 means shop, view model or full refresh. The same mask gates the block that
            // applies these values to views.
            long shopFlags = dirtyFlags & 0x52L;
            if (shopFlags != 0) {
                LiveData<Shop> viewModelShop;
                if (viewModel != null) {
                    viewModelShop = viewModel.shop;
                } else {
                    viewModelShop = null;
                }
                updateLiveDataRegistration(1, viewModelShop);
                if (viewModelShop != null) {
                    shop = viewModelShop.getValue();
                } else {
                    shop = null;
                }
                DeliveryDate shopDeliveryDate;
                if (shop != null) {
                    subtitle = shop.address;
                    title = shop.name;
                    barcode = shop.logo;
                    shopDeliveryDate = shop.deliveryDate;
                } else {
                    subtitle = null;
                    barcode = null;
                    shopDeliveryDate = null;
                    title = null;
                }
                // An address that is null or "" counts as empty and hides the subtitle view.
                boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
                if (shopDeliveryDate != null) {
                    district = shopDeliveryDate.district;
                    entrance = shopDeliveryDate.entrance;
                    house = shopDeliveryDate.house;
                    floor = shopDeliveryDate.floor;
                    city = shopDeliveryDate.city;
                    intercom = shopDeliveryDate.intercom;
                    apartment = shopDeliveryDate.apartment;
                    comment = shopDeliveryDate.comment;
                    street = shopDeliveryDate.street;
                } else {
                    house = null;
                    comment = null;
                    district = null;
                    entrance = null;
                    intercom = null;
                    apartment = null;
                    floor = null;
                    street = null;
                    city = null;
                }
                boolean hasSubtitle = !subtitleEmpty;
                if (shopFlags != 0) {
                    dirtyFlags |= hasSubtitle ? 1024L : 512L;
                }
                // Example: shop.address "" gives View.GONE; any non-empty address gives
                // View.VISIBLE.
                subtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never shown, because the block that applies shop values uses
                // the same 0x52 mask and is skipped whenever this branch runs.
                house = null;
                comment = null;
                floor = null;
                district = null;
                entrance = null;
                barcode = null;
                city = null;
                intercom = null;
                apartment = null;
                shop = null;
                subtitle = null;
                title = null;
                street = null;
                subtitleVisibility = 0;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData<PriceState> viewModelPriceState;
                if (viewModel != null) {
                    viewModelPriceState = viewModel.priceState;
                } else {
                    viewModelPriceState = null;
                }
                updateLiveDataRegistration(2, viewModelPriceState);
                PriceState priceState;
                if (viewModelPriceState != null) {
                    priceState = viewModelPriceState.getValue();
                } else {
                    priceState = null;
                }
                // A missing price state is formatted as 0.0 rather than null, so this view always
                // gets a number.
                float amount = priceState != null ? priceState.price : 0.0F;
                priceStateText = mboundView23.getResources()
                        .getString(R.string.format_double_currency, Float.valueOf(amount));
            } else {
                priceStateText = null;
            }
            long deliveryPriceFlags = dirtyFlags & 0x58L;
            if (deliveryPriceFlags != 0) {
                LiveData<Float> viewModelDeliveryPrice;
                if (viewModel != null) {
                    viewModelDeliveryPrice = viewModel.deliveryPrice;
                } else {
                    viewModelDeliveryPrice = null;
                }
                updateLiveDataRegistration(3, viewModelDeliveryPrice);
                Float deliveryPriceValue;
                if (viewModelDeliveryPrice != null) {
                    deliveryPriceValue = viewModelDeliveryPrice.getValue();
                } else {
                    deliveryPriceValue = null;
                }
                deliveryPriceText = mboundView25.getResources().getString(R.string.format_double_currency, deliveryPriceValue);
                // The delivery price row shows when the value is above -1, and null counts as 0.
                // Example: null gives 0 > -1, so it is visible; -1.0 fails the test, so it is
                // GONE; 0.0 is visible.
                boolean hasDeliveryPrice = (deliveryPriceValue == null ? 0.0F : deliveryPriceValue.floatValue()) > -1.0F;
                if (deliveryPriceFlags != 0) {
                    dirtyFlags |= hasDeliveryPrice ? 256L : 128L;
                }
                deliveryPriceVisibility = hasDeliveryPrice ? View.VISIBLE : View.GONE;
            } else {
                deliveryPriceVisibility = 0;
                deliveryPriceText = null;
            }
        } else {
            comment = null;
            house = null;
            apartment = null;
            intercom = null;
            deliveryPriceVisibility = 0;
            street = null;
            title = null;
            city = null;
            priceStateText = null;
            deliveryPriceText = null;
            floor = null;
            totalPriceText = null;
            entrance = null;
            subtitleVisibility = 0;
            district = null;
            barcode = null;
            subtitle = null;
            shop = null;
        }

        // Every shop-derived view is updated together here, whenever the shop, the view model or a
        // full refresh is flagged.
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.commentInput, comment);
            Button button = this.actionButton;
            // Whether the action button is enabled is decided entirely by
            // OrderingActionButtonEnabled, which is given the shop even when it is null.
            button.setEnabled(new OrderingActionButtonEnabled(shop).invoke());

            LinearLayoutCompat deliveryLayoutView = this.deliveryLayout;
            DeliveryDate layoutDeliveryDate;
            PreOrderDeliveryType layoutDeliveryType;
            if (shop != null && (layoutDeliveryDate = shop.deliveryDate) != null) {
                layoutDeliveryType = layoutDeliveryDate.deliveryType;
            } else {
                layoutDeliveryType = null;
            }
            // With no delivery type, the address block is hidden at once without animation. With a
            // type, ordinal 0 shows it and any other ordinal hides it.
            if (layoutDeliveryType == null) {
                deliveryLayoutView.setVisibility(View.GONE);
            } else {
                boolean isDelivery = layoutDeliveryType.ordinal() == 0;
                // The tag marks the first bind; later changes are animated.
                if (deliveryLayoutView.getTag() == null) {
                    deliveryLayoutView.setVisibility(isDelivery ? View.VISIBLE : View.GONE);
                    deliveryLayoutView.setTag(new Object());
                } else {
                    CoreExtensionsKt.alphaAnimVisibility(deliveryLayoutView, isDelivery);
                }
            }

            View deliveryTypeSelector = this.deliveryTypeView;
            if (shop != null) {
                Context context = deliveryTypeSelector.getContext();
                // Only the option list from the returned pair is used; the first component is
                // ignored here.
                Pair<Integer, List<DeliveryTypeOption>> deliveryOptions = CoreExtensionsKt.possibleDeliveryTypes(shop, context);
                List<DeliveryTypeOption> options = deliveryOptions.component2();
                ShopPermissions flags = shop.permissions;
                boolean selectable;
                // The selector is clickable only if pre-order, delivery and pickup are all
                // Boolean.TRUE and more than one option exists; a null flag counts as false.
                // Example: pre-order true, delivery true, pickup null gives not clickable.
                if (Boolean.TRUE.equals(flags != null ? flags.isPreOrderAvailable : null)) {
                    ShopPermissions deliveryFlags = shop.permissions;
                    if (Boolean.TRUE.equals(deliveryFlags != null ? deliveryFlags.isDeliveryAvailable : null)) {
                        ShopPermissions takeawayFlags = shop.permissions;
                        selectable = Boolean.TRUE.equals(takeawayFlags != null ? takeawayFlags.isPickupAvailable : null)
                                && options.size() > 1;
                    } else {
                        selectable = false;
                    }
                } else {
                    selectable = false;
                }
                // With a null shop this is skipped, so the view keeps its previous clickable
                // state.
                CoreExtensionsKt.setClickableAndFocusable(deliveryTypeSelector, selectable);
            }

            AppCompatImageView deliveryOptionsIcon = this.deliveryTypeOptionsIcon;
            if (shop != null) {
                Context context = deliveryOptionsIcon.getContext();
                Pair<Integer, List<DeliveryTypeOption>> deliveryOptions = CoreExtensionsKt.possibleDeliveryTypes(shop, context);
                // The options arrow is hidden only when exactly one delivery type exists. Both 0
                // and 2 or more options show it.
                deliveryOptionsIcon.setVisibility(deliveryOptions.component2().size() != 1 ? View.VISIBLE : View.GONE);
            }

            TextViewBindingAdapter.setText(this.cityTextView, city);
            TextViewBindingAdapter.setText(this.streetTextView, street);
            TextViewBindingAdapter.setText(this.houseTextView, house);
            TextViewBindingAdapter.setText(this.districtTextView, district);
            // Passes shop.logo, held in the local named barcode, to the image adapter for
            // mboundView1.
            BarcodeBindingAdapter.setUrlImage(this.mboundView1, barcode);

            TextView dateTimeView = this.mboundView15;
            DeliveryDate dateSource;
            String date;
            if (shop != null && (dateSource = shop.deliveryDate) != null) {
                date = dateSource.date;
            } else {
                date = null;
            }
            DeliveryDate timeSource;
            String time;
            if (shop != null && (timeSource = shop.deliveryDate) != null) {
                time = timeSource.time;
            } else {
                time = null;
            }
            Pair<String, Integer> dateTimeText;
            // Both date and time must be non-empty to show "date time" in the primary caption
            // colour. Example: date set but time "" shows the select-date-time tip in the
            // secondary colour.
            if (date != null && date.length() != 0 && time != null && time.length() != 0) {
                String dateTime = date + " " + time;
                Context context = dateTimeView.getContext();
                Integer color = CoreExtensionsKt.colorInt(context, R.color.colorTextCaptionPrimary);
                dateTimeText = new Pair<>(dateTime, color);
            } else {
                String tip = dateTimeView.getContext().getString(R.string.ordering_tip_select_date_time);
                Context context = dateTimeView.getContext();
                Integer color = CoreExtensionsKt.colorInt(context, R.color.colorTextCaptionSecondary);
                dateTimeText = new Pair<>(tip, color);
            }
            String dateTimeValue = dateTimeText.component1();
            int dateTimeColor = dateTimeText.component2().intValue();
            SpannableString dateTimeSpannable = new SpannableString(dateTimeValue);
            // The colour is applied as a span over the whole text, from 0 to length, instead of
            // through the view's text colour.
            dateTimeSpannable.setSpan(new ForegroundColorSpan(dateTimeColor), 0, dateTimeSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateTimeView.setText(dateTimeSpannable);

            TextView operatorCallView = this.mboundView16;
            DeliveryDate callbackSource;
            PreOrderOperatorCallback operatorCallback;
            if (shop != null && (callbackSource = shop.deliveryDate) != null) {
                operatorCallback = callbackSource.operatorCallback;
            } else {
                operatorCallback = null;
            }
            Pair<String, Integer> operatorCallText;
            operatorCall: {
                // Ordinal 0 shows the waiting text and ordinal 1 the not-waiting text, both in the
                // primary colour. A null callback or any other ordinal falls through to the tip in
                // the secondary colour. Each break skips that fallback.
                if (operatorCallback != null) {
                    int ordinal = operatorCallback.ordinal();
                    if (ordinal == 0) {
                        String text = operatorCallView.getContext()
                                .getString(R.string.ordering_text_operator_call_waiting);
                        Context context = operatorCallView.getContext();
                        Integer color = CoreExtensionsKt.colorInt(context, R.color.colorTextCaptionPrimary);
                        operatorCallText = new Pair<>(text, color);
                        break operatorCall;
                    }
                    if (ordinal == 1) {
                        String text = operatorCallView.getContext()
                                .getString(R.string.ordering_text_operator_call_not_waiting);
                        Context context = operatorCallView.getContext();
                        Integer color = CoreExtensionsKt.colorInt(context, R.color.colorTextCaptionPrimary);
                        operatorCallText = new Pair<>(text, color);
                        break operatorCall;
                    }
                }
                String text = operatorCallView.getContext()
                        .getString(R.string.ordering_tip_select_operator_call);
                Context context = operatorCallView.getContext();
                Integer color = CoreExtensionsKt.colorInt(context, R.color.colorTextCaptionSecondary);
                operatorCallText = new Pair<>(text, color);
            }
            String operatorCallValue = operatorCallText.component1();
            int operatorCallColor = operatorCallText.component2().intValue();
            SpannableString operatorCallSpannable = new SpannableString(operatorCallValue);
            operatorCallSpannable.setSpan(new ForegroundColorSpan(operatorCallColor), 0, operatorCallSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            operatorCallView.setText(operatorCallSpannable);

            TextViewBindingAdapter.setText(this.mboundView2, title);

            // The payment-method layout follows the same rules as the address block. A null method
            // hides it immediately; otherwise ordinal 0 shows it and other ordinals hide it,
            // without animation on the first bind (null tag) and animated afterwards.
            LinearLayoutCompat paymentMethodLayout = this.mboundView21;
            DeliveryDate paymentSource;
            PreOrderPaymentMethod paymentMethod;
            if (shop != null && (paymentSource = shop.deliveryDate) != null) {
                paymentMethod = paymentSource.paymentMethod;
            } else {
                paymentMethod = null;
            }
            if (paymentMethod == null) {
                paymentMethodLayout.setVisibility(View.GONE);
            } else {
                boolean isFirstMethod = paymentMethod.ordinal() == 0;
                if (paymentMethodLayout.getTag() == null) {
                    paymentMethodLayout.setVisibility(isFirstMethod ? View.VISIBLE : View.GONE);
                    paymentMethodLayout.setTag(new Object());
                } else {
                    CoreExtensionsKt.alphaAnimVisibility(paymentMethodLayout, isFirstMethod);
                }
            }

            // The subtitle text and its visibility are set together from the same shop.address, so
            // an empty address never leaves a blank line visible.
            TextViewBindingAdapter.setText(this.mboundView3, subtitle);
            this.mboundView3.setVisibility(subtitleVisibility);

            TextView deliveryTypeText = this.mboundView5;
            // With exactly one option, the label comes from that option's own type: ordinal 0
            // gives delivery, anything else gives takeaway. With zero or several options, it comes
            // from the selected delivery type in shop.deliveryDate, falling back to the tip in the
            // secondary colour.
            if (shop != null) {
                Context context = deliveryTypeText.getContext();
                Pair<Integer, List<DeliveryTypeOption>> deliveryOptions = CoreExtensionsKt.possibleDeliveryTypes(shop, context);
                List<DeliveryTypeOption> options = deliveryOptions.component2();
                SpannableString deliveryTypeSpannable;
                ForegroundColorSpan span;
                if (options.size() == 1) {
                    Pair<String, Integer> singleOptionText;
                    if (options.get(0).type.ordinal() != 0) {
                        String text = deliveryTypeText.getContext()
                                .getString(R.string.ordering_text_delivery_type_takeaway);
                        Context textContext = deliveryTypeText.getContext();
                        Integer color = CoreExtensionsKt.colorInt(textContext, R.color.colorTextCaptionPrimary);
                        singleOptionText = new Pair<>(text, color);
                    } else {
                        String text = deliveryTypeText.getContext()
                                .getString(R.string.ordering_text_delivery_type_delivery);
                        Context textContext = deliveryTypeText.getContext();
                        Integer color = CoreExtensionsKt.colorInt(textContext, R.color.colorTextCaptionPrimary);
                        singleOptionText = new Pair<>(text, color);
                    }
                    String value = singleOptionText.component1();
                    int valueColor = singleOptionText.component2().intValue();
                    deliveryTypeSpannable = new SpannableString(value);
                    span = new ForegroundColorSpan(valueColor);
                } else {
                    // shop is known to be non-null here because of the enclosing check.
                    DeliveryDate typeSource = shop.deliveryDate;
                    PreOrderDeliveryType selectedType;
                    if (typeSource != null) {
                        selectedType = typeSource.deliveryType;
                    } else {
                        selectedType = null;
                    }
                    Pair<String, Integer> selectedTypeText;
                    deliveryTypeLabel: {
                        if (selectedType != null) {
                            int ordinal = selectedType.ordinal();
                            if (ordinal == 0) {
                                String text = deliveryTypeText.getContext()
                                        .getString(R.string.ordering_text_delivery_type_delivery);
                                Context textContext = deliveryTypeText.getContext();
                                Integer color = CoreExtensionsKt.colorInt(textContext,
                                        R.color.colorTextCaptionPrimary);
                                selectedTypeText = new Pair<>(text, color);
                                break deliveryTypeLabel;
                            }
                            if (ordinal == 1) {
                                String text = deliveryTypeText.getContext()
                                        .getString(R.string.ordering_text_delivery_type_takeaway);
                                Context textContext = deliveryTypeText.getContext();
                                Integer color = CoreExtensionsKt.colorInt(textContext,
                                        R.color.colorTextCaptionPrimary);
                                selectedTypeText = new Pair<>(text, color);
                                break deliveryTypeLabel;
                            }
                        }
                        String text = deliveryTypeText.getContext()
                                .getString(R.string.ordering_tip_select_delivery_type);
                        Context textContext = deliveryTypeText.getContext();
                        Integer color = CoreExtensionsKt.colorInt(textContext,
                                R.color.colorTextCaptionSecondary);
                        selectedTypeText = new Pair<>(text, color);
                    }
                    String value = selectedTypeText.component1();
                    int valueColor = selectedTypeText.component2().intValue();
                    deliveryTypeSpannable = new SpannableString(value);
                    span = new ForegroundColorSpan(valueColor);
                }
                deliveryTypeSpannable.setSpan(span, 0, deliveryTypeSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                deliveryTypeText.setText(deliveryTypeSpannable);
            }

            TextViewBindingAdapter.setText(this.entranceEditText, entrance);
            TextViewBindingAdapter.setText(this.floorEditText, floor);

            // As with delivery types, the arrow is hidden only when exactly one payment method
            // exists.
            AppCompatImageView paymentOptionsIcon = this.paymentTypeOptionsIcon;
            if (shop != null) {
                Context context = paymentOptionsIcon.getContext();
                Pair<Integer, List<PaymentMethodOption>> paymentOptions = CoreExtensionsKt.possiblePaymentMethods(shop, context);
                paymentOptionsIcon.setVisibility(paymentOptions.component2().size() != 1 ? View.VISIBLE : View.GONE);
            }

            View paymentLayout = this.paymentTypeLayout;
            ShopPermissions enabledFlags;
            Boolean preOrderEnabled;
            boolean enabled;
            // The payment layout is shown only when isPreOrderAvailable is TRUE and the selected
            // delivery type has a configured payment option. Ordinal 0 needs
            // paymentOptions.courier and ordinal 1 needs paymentOptions.pickup. Any other case
            // hides it.
            if (shop != null && (enabledFlags = shop.permissions) != null && (preOrderEnabled = enabledFlags.isPreOrderAvailable) != null) {
                enabled = preOrderEnabled;
            } else {
                enabled = false;
            }
            if (!enabled) {
                paymentLayout.setVisibility(View.GONE);
            } else {
                DeliveryDate paymentTypeSource;
                PreOrderDeliveryType paymentDeliveryType;
                if (shop != null && (paymentTypeSource = shop.deliveryDate) != null) {
                    paymentDeliveryType = paymentTypeSource.deliveryType;
                } else {
                    paymentDeliveryType = null;
                }
                boolean hasPaymentOption;
                if (paymentDeliveryType != null) {
                    int ordinal = paymentDeliveryType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            hasPaymentOption = false;
                        } else {
                            // shop cannot be null here, since enabled is true only when shop and
                            // its permissions were non-null.
                            ShopPermissions takeawayFlags = shop.permissions;
                            PaymentOptions takeawayGroup;
                            PaymentOption takeawayOption;
                            if (takeawayFlags != null && (takeawayGroup = takeawayFlags.paymentOptions) != null) {
                                takeawayOption = takeawayGroup.pickup;
                            } else {
                                takeawayOption = null;
                            }
                            hasPaymentOption = takeawayOption != null;
                        }
                    } else {
                        ShopPermissions deliveryFlags = shop.permissions;
                        PaymentOptions deliveryGroup;
                        PaymentOption deliveryOption;
                        if (deliveryFlags != null && (deliveryGroup = deliveryFlags.paymentOptions) != null) {
                            deliveryOption = deliveryGroup.courier;
                        } else {
                            deliveryOption = null;
                        }
                        hasPaymentOption = deliveryOption != null;
                    }
                } else {
                    hasPaymentOption = false;
                }
                paymentLayout.setVisibility(hasPaymentOption ? View.VISIBLE : View.GONE);
            }

            // This is the same view as paymentLayout. Its clickable state is set separately from
            // its visibility, and it is left alone when shop is null.
            View paymentSelector = this.paymentTypeLayout;
            if (shop != null) {
                Context context = paymentSelector.getContext();
                Pair<Integer, List<PaymentMethodOption>> paymentOptions = CoreExtensionsKt.possiblePaymentMethods(shop, context);
                // A single payment method leaves nothing to choose, so the selector stops taking
                // clicks and focus.
                if (paymentOptions.component2().size() == 1) {
                    CoreExtensionsKt.setClickableAndFocusable(paymentSelector, false);
                } else {
                    CoreExtensionsKt.setClickableAndFocusable(paymentSelector, true);
                }
            }

            TextViewBindingAdapter.setText(this.apartmentEditText, apartment);
            TextViewBindingAdapter.setText(this.intercomEditText, intercom);
        }
        // 0x58 matches the mask that computed these values, so the row's visibility and text
        // change together.
        if ((dirtyFlags & 0x58L) != 0) {
            this.deliveryPriceLayout.setVisibility(deliveryPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView25, deliveryPriceText);
        }
        // 0x54 matches the price-state computation, so priceStateText is never the unused default
        // here.
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, priceStateText);
        }
        // 0x51 matches the total-price computation above.
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView26, totalPriceText);
        }
        // Runs on a fragment change or a full refresh, but not on a view-model change. The
        // instanceof test also skips the call when the fragment is null, leaving the previous
        // payment-method text in place.
        if ((dirtyFlags & 0x60L) != 0) {
            MaterialTextView paymentMethodView = this.paymentMethodTextView;
            if (fragment instanceof OrderingFragment) {
                PaymentMethodValueKt.setPaymentMethodValue((OrderingFragment) fragment, paymentMethodView);
            }
        }
    }
}
