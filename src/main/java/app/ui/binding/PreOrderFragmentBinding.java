/*
 * Binds a pre-order screen layout to a PreOrderFragmentVM. It observes the view model's pre-order
 * LiveData and auth-state LiveData, then writes order text, amounts, delivery and payment info,
 * the status color, and the loading, error and blocked state into the views. Observers and
 * setVariable set bits in mDirtyFlags and request a rebind; executeBindings snapshots and clears
 * those bits, derives the view values, and writes only the groups whose bits are set. During a
 * pass, higher bits are ORed into a local copy to record which branch each condition took, so
 * later parsing runs only on non-null strings. The included error page binding shares the
 * lifecycle owner, the pending state and the execution pass, and its click listener posts a Load
 * auth action back to the view model.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.client.main.data.remote.model.orders.common.delivery.info.PreOrderDeliveryInfo;
import app.client.main.data.remote.model.orders.common.shop.address.PreOrderAddress;
import app.client.main.data.remote.model.orders.preorder.details.PreOrderDetails;
import app.generated.callback.PromotionClickListener;
import app.ui.state.AuthViewAction;
import app.ui.state.AuthViewState;
import app.presentation.adapters.BarcodeBindingAdapter;
import app.main.core.presentation.ui.adapters.CardConsumerBlockedAdapter;
import app.ui.common.adapters.ProgressBarBindingAdapters;
import app.presentation.views.adapters.NewsFeedRecyclerAdapter;
import app.main.core.presentation.ui.adapters.OrderStatusBindingAdapters;
import app.presentation.views.recycler.decoration.SpacingItemDecoration;
import app.presentation.views.recycler.layout.LinearLayoutMode;
import app.extensions.CoreExtensionsKt;
import app.utils.DateDefaults;
import io.uployal.drofabeer.R;

import ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order.PreOrderStatusEnum;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM;

/**
 * Implements the generated click handler so that the single callback created in the constructor,
 * with source id 1, routes back into onClick.
 */
public class PreOrderFragmentBinding extends PreOrderFragmentBindingBase implements PromotionClickListener.ClickHandler {

    /**
     * Shared by every instance: declares that view slot 1 hosts the included error page layout,
     * whose binding is stored in slot 26 of the 29-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that carry ids but no binding expressions to slots 27 and 28, which the
     * superclass constructor receives as the payment method icon and info layout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Container at slot 1 that holds the included error page; it has no expressions of its own and
     * only has its tag cleared.
     */
    public final FrameLayout mboundView1;
    public final MaterialTextView textPaymentNumber;
    /**
     * Child binding for the error stub. Its state, error visibility and click listener are set
     * from executeBindings, and it is executed at the end of every pass.
     */
    public final ErrorPageStubBinding errorPageLayout;
    public final MaterialTextView textDeliveryAddress;
    public final LinearLayoutCompat layoutDeliveryInfo;
    public final MaterialTextView textDeliveryType;
    public final ConstraintLayout layoutDeliveryBar;
    public final MaterialTextView textPaymentMethod;
    public final LinearLayoutCompat layoutPaymentMethod;
    public final MaterialTextView textOrderComment;
    public final ProgressBar progressBar;
    public final TableRow rowPaymentSum;
    public final MaterialTextView textPaymentSum;
    public final TableRow rowDeliverySum;
    public final MaterialTextView textDeliverySum;
    public final TableRow rowTotalSum;
    public final MaterialTextView textTotalSum;
    public final LinearLayoutCompat layoutStatus;
    public final AppCompatImageView imageStatusIcon;
    public final MaterialTextView textStatus;
    public final AppCompatImageView imagePaymentIcon;
    /**
     * Created once in the constructor, but attached to the error page only when the full-rebind
     * bit 0x8 is set.
     */
    public final View.OnClickListener mCallback784;
    // Bits 0x1 and 0x2 track the two LiveData fields, 0x4 the view model, 0x8 a full rebind.
    public long mDirtyFlags;

    static {
        // The slot count 29 matches the count given to mapBindings, and the indexes used below go
        // up to 28.
        ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(29);
        sIncludes = sIncludes2;
        // Arguments: the including view is slot 1, the included layout's name, slot 26 for its
        // binding, and the layout resource used to bind it.
        sIncludes2.setIncludes(1, new String[]{"layout_stub_error_page"}, new int[]{26}, new int[]{R.layout.layout_stub_error_page});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.payment_method_icon_image_view, 27);
        sViewsWithIds.put(R.id.payment_method_info_layout, 28);
    }

    public PreOrderFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills an array of 29 views or bindings,
        // indexed by view tags and the two static tables; the private constructor then casts each
        // slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private PreOrderFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching local ids 0, 1 and 2 in onFieldChange.
        // The slots passed here become superclass fields such as dateText, recyclerView and the
        // root SwipeRefreshLayout at slot 0.
        super(bindingComponent, root, 3, (MaterialTextView) bindings[8], (MaterialTextView) bindings[7], (MaterialButton) bindings[17], (AppCompatImageView) bindings[27], (LinearLayoutCompat) bindings[28], (RecyclerView) bindings[12], (NestedScrollView) bindings[3], (SwipeRefreshLayout) bindings[0]);
        // All bits stay set only until invalidateAll at the end of the constructor narrows them to
        // the full-rebind bit 0x8.
        mDirtyFlags = -1;
        // mapBindings has already used each bound view's tag to find it, so the tag is cleared
        // here and on every bound view below.
        dateText.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        mboundView1 = frameLayout;
        frameLayout.setTag(null);
        textPaymentNumber = (MaterialTextView) bindings[10];
        textPaymentNumber.setTag(null);

        errorPageLayout = (ErrorPageStubBinding) bindings[26];
        // Links the child to this binding so that its rebind requests go through this binding.
        setContainedBinding(errorPageLayout);

        textDeliveryAddress = (MaterialTextView) bindings[11];
        textDeliveryAddress.setTag(null);
        layoutDeliveryInfo = (LinearLayoutCompat) bindings[13];
        layoutDeliveryInfo.setTag(null);
        textDeliveryType = (MaterialTextView) bindings[14];
        textDeliveryType.setTag(null);
        layoutDeliveryBar = (ConstraintLayout) bindings[15];
        layoutDeliveryBar.setTag(null);
        textPaymentMethod = (MaterialTextView) bindings[16];
        textPaymentMethod.setTag(null);
        layoutPaymentMethod = (LinearLayoutCompat) bindings[18];
        layoutPaymentMethod.setTag(null);
        textOrderComment = (MaterialTextView) bindings[19];
        textOrderComment.setTag(null);
        progressBar = (ProgressBar) bindings[2];
        progressBar.setTag(null);
        rowPaymentSum = (TableRow) bindings[20];
        rowPaymentSum.setTag(null);
        textPaymentSum = (MaterialTextView) bindings[21];
        textPaymentSum.setTag(null);
        rowDeliverySum = (TableRow) bindings[22];
        rowDeliverySum.setTag(null);
        textDeliverySum = (MaterialTextView) bindings[23];
        textDeliverySum.setTag(null);
        rowTotalSum = (TableRow) bindings[24];
        rowTotalSum.setTag(null);
        textTotalSum = (MaterialTextView) bindings[25];
        textTotalSum.setTag(null);
        layoutStatus = (LinearLayoutCompat) bindings[4];
        layoutStatus.setTag(null);
        imageStatusIcon = (AppCompatImageView) bindings[5];
        imageStatusIcon.setTag(null);
        textStatus = (MaterialTextView) bindings[6];
        textStatus.setTag(null);
        imagePaymentIcon = (AppCompatImageView) bindings[9];
        imagePaymentIcon.setTag(null);
        titleText.setTag(null);
        rejectionLayout.setTag(null);
        recyclerView.setTag(null);
        loadingView.setTag(null);
        emptyView.setTag(null);
        // Lets the data binding library find this instance again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Source id 1 comes back as sourceId in onClick; with only one callback, onClick does not
        // need to check it.
        mCallback784 = new PromotionClickListener(this, 1);
        // Sets only the full-rebind bit and schedules the first executeBindings, so the first pass
        // recomputes every group.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        PreOrderFragmentVM viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // Posts the Load action through setValue; click callbacks run on the main thread,
            // which LiveData setValue requires.
            viewModel.authAction.setValue(AuthViewAction.Load.INSTANCE);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so an observer firing during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PreOrderFragmentVM viewModel = this.viewModel;
        PreOrderDetails orderDetails;
        String paymentAmount;
        String deliveryFee;
        String deliverySum;
        String totalAmount;
        boolean hasOrderDetails;
        String formattedDate;
        boolean hasDeliverySum;
        Drawable deliveryBarBackground;
        int errorVisibility;
        boolean deliveryFeeMissing;
        boolean hasTotalAmount;
        int progressVisibility;
        int loadingVisibility;
        int commentVisibility;
        boolean blockedState;
        int addressVisibility;
        String addressNumber;
        String orderNumberText;
        boolean hasPaymentAmount;
        int paymentMethodVisibility;
        String addressText;
        AuthViewState<?> authViewState;
        int deliveryTypeVisibility;
        String iconUrl;
        String orderComment;
        String deliverySumText;
        // When none of the four low bits is set, every local takes its default, and the view
        // writes below are skipped too because each is guarded by one of the same masks.
        if ((0xfL & dirtyFlags) != 0) {
            // The auth state registers first: registering it can start the view model's load, and a
            // pre-order that arrives meanwhile reaches no listener (ViewDataBinding ignores changes
            // during a registration), so the order data below is read after it.
            long stateFlags = dirtyFlags & 0xeL;
            // A pre-order change alone (only bit 0x1) skips this block, leaving the auth views
            // untouched; for example, flags 0x1 give 0x1 & 0xe = 0.
            if (stateFlags != 0) {
                LiveData<? extends AuthViewState<?>> authStateLiveData;
                if (viewModel != null) {
                    authStateLiveData = viewModel.authStateData;
                } else {
                    authStateLiveData = null;
                }
                // Local id 1 ties this LiveData to the second branch of onFieldChange. Passing
                // null drops any earlier registration under that id, for example when the view
                // model is cleared.
                updateLiveDataRegistration(1, authStateLiveData);
                if (authStateLiveData != null) {
                    // getValue is null before the first emission; all four state flags then fall
                    // to false below.
                    authViewState = authStateLiveData.getValue();
                } else {
                    authViewState = null;
                }
                boolean errorState;
                boolean progressVal;
                boolean loadingVal;
                if (authViewState != null) {
                    blockedState = authViewState.isBlocked;
                    errorState = authViewState.isError;
                    progressVal = authViewState.isLoading;
                    loadingVal = authViewState.isEmpty;
                } else {
                    loadingVal = false;
                    blockedState = false;
                    errorState = false;
                    progressVal = false;
                }
                if (stateFlags != 0) {
                    // The high bits set here only record which branch was taken, in the local
                    // copy; none of these three auth pairs is tested again later in the pass.
                    dirtyFlags |= errorState ? 134217728L : 67108864L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= progressVal ? 536870912L : 268435456L;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= loadingVal ? 2048L : 1024L;
                }
                // Each auth flag maps to VISIBLE or GONE, so a null state hides the error page,
                // the progress bar and the loading view.
                errorVisibility = errorState ? View.VISIBLE : View.GONE;
                progressVisibility = progressVal ? View.VISIBLE : View.GONE;
                loadingVisibility = loadingVal ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never written to views, because the auth view block checks
                // the same 0xe mask.
                blockedState = false;
                loadingVisibility = 0;
                errorVisibility = 0;
                progressVisibility = 0;
                authViewState = null;
            }
            // Likewise, an auth change alone (only bit 0x2) skips the order computation: 0x2 & 0xd
            // = 0.
            long orderFlags = dirtyFlags & 0xdL;
            if (orderFlags != 0) {
                LiveData<? extends PreOrderDetails> preOrderDataLiveData;
                if (viewModel != null) {
                    preOrderDataLiveData = viewModel.preOrderData;
                } else {
                    preOrderDataLiveData = null;
                }
                // Local id 0 ties the pre-order LiveData to the first branch of onFieldChange.
                updateLiveDataRegistration(0, preOrderDataLiveData);
                if (preOrderDataLiveData != null) {
                    orderDetails = preOrderDataLiveData.getValue();
                } else {
                    orderDetails = null;
                }
                int id;
                PreOrderDeliveryInfo deliveryInfo;
                PreOrderAddress addressInfo;
                String deliveryDate;
                // Missing details leave every field null and the id 0, so the derived views below
                // are cleared or hidden rather than left stale.
                if (orderDetails != null) {
                    id = orderDetails.id();
                    paymentAmount = orderDetails.paymentAmount();
                    deliveryFee = orderDetails.deliveryFee();
                    deliveryInfo = orderDetails.deliveryInfo();
                    deliveryDate = orderDetails.deliveryDate();
                    totalAmount = orderDetails.totalAmount();
                    orderComment = orderDetails.orderComment();
                    deliverySum = orderDetails.deliverySum();
                    addressInfo = orderDetails.addressInfo();
                } else {
                    deliveryDate = null;
                    totalAmount = null;
                    paymentAmount = null;
                    deliveryFee = null;
                    deliveryInfo = null;
                    orderComment = null;
                    deliverySum = null;
                    addressInfo = null;
                    id = 0;
                }
                hasOrderDetails = orderDetails != null;
                if (orderFlags != 0) {
                    // Bit 0x8000000000 marks that details exist; only then is rejectReason read
                    // further down.
                    dirtyFlags |= hasOrderDetails ? 0x8000000000L : 0x4000000000L;
                }
                // The title is always formatted, using id 0 when there are no details, so it is
                // never left empty by this block.
                orderNumberText = titleText.getResources().getString(R.string.pre_order_text_number, Integer.valueOf(id));
                hasPaymentAmount = paymentAmount != null;
                deliveryFeeMissing = deliveryFee == null;
                formattedDate = DateDefaults.formatDate(deliveryDate, false);
                hasTotalAmount = totalAmount != null;
                boolean commentEmpty = TextUtils.isEmpty(orderComment);
                hasDeliverySum = deliverySum != null;
                // Formatted even when deliverySum is null, in which case null is passed as the
                // format argument.
                deliverySumText = textDeliverySum.getResources().getString(R.string.format_string_currency, deliverySum);
                if ((dirtyFlags & 0xdL) != 0) {
                    // Each pair records whether an amount string is present, so the parseDouble
                    // calls after this block run only on non-null strings.
                    dirtyFlags |= hasPaymentAmount ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    // The sense is inverted: 0x200000000 means the fee is missing and 0x100000000
                    // means it is present.
                    dirtyFlags |= deliveryFeeMissing ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= hasTotalAmount ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= hasDeliverySum ? 0x80L : 0x40L;
                }
                PreOrderPaymentMethod paymentMethod;
                PreOrderDeliveryType deliveryType;
                if (deliveryInfo != null) {
                    paymentMethod = deliveryInfo.paymentMethod();
                    deliveryType = deliveryInfo.deliveryType();
                } else {
                    paymentMethod = null;
                    deliveryType = null;
                }
                if (addressInfo != null) {
                    addressNumber = addressInfo.number();
                    addressText = addressInfo.address();
                    iconUrl = addressInfo.iconUrl();
                } else {
                    iconUrl = null;
                    addressNumber = null;
                    addressText = null;
                }
                boolean hasComment = !commentEmpty;
                boolean paymentMethodNotNull = paymentMethod != null;
                boolean deliveryTypeNotNull = deliveryType != null;
                boolean addressEmpty = TextUtils.isEmpty(addressText);
                if ((dirtyFlags & 0xdL) != 0) {
                    // Each branch sets two bits; neither pair is tested later in the pass.
                    dirtyFlags |= hasComment ? 0x200L | 131072L : 256L | 65536L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= paymentMethodNotNull ? 137438953472L : 68719476736L;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= deliveryTypeNotNull ? 34359738368L : 17179869184L;
                }
                // A non-empty comment adds a bottom divider to the delivery bar; without one, the
                // background is removed.
                deliveryBarBackground = hasComment ? AppCompatResources.getDrawable(layoutDeliveryBar.getContext(), R.drawable.layer_list_bg_divider_bottom_small) : null;
                commentVisibility = hasComment ? View.VISIBLE : View.GONE;
                paymentMethodVisibility = paymentMethodNotNull ? View.VISIBLE : View.GONE;
                deliveryTypeVisibility = deliveryTypeNotNull ? View.VISIBLE : View.GONE;
                boolean isTextNotEmpty = !addressEmpty;
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= isTextNotEmpty ? 33554432L : 16777216L;
                }
                // TextUtils.isEmpty treats null and zero-length text alike, so either hides the
                // address view.
                addressVisibility = isTextNotEmpty ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never written, because the order view block checks the same
                // 0xd mask.
                orderNumberText = null;
                orderDetails = null;
                deliveryBarBackground = null;
                formattedDate = null;
                totalAmount = null;
                deliverySumText = null;
                paymentAmount = null;
                deliveryFee = null;
                orderComment = null;
                deliverySum = null;
                iconUrl = null;
                addressNumber = null;
                addressText = null;
                hasPaymentAmount = false;
                deliveryFeeMissing = false;
                hasTotalAmount = false;
                commentVisibility = 0;
                paymentMethodVisibility = 0;
                addressVisibility = 0;
                hasOrderDetails = false;
                deliveryTypeVisibility = 0;
                hasDeliverySum = false;
            }
        } else {
            orderDetails = null;
            orderComment = null;
            deliveryBarBackground = null;
            formattedDate = null;
            iconUrl = null;
            totalAmount = null;
            addressNumber = null;
            deliverySumText = null;
            addressText = null;
            paymentAmount = null;
            deliveryFee = null;
            deliverySum = null;
            authViewState = null;
            orderNumberText = null;
            deliveryTypeVisibility = 0;
            commentVisibility = 0;
            paymentMethodVisibility = 0;
            addressVisibility = 0;
            hasPaymentAmount = false;
            hasTotalAmount = false;
            deliveryFeeMissing = false;
            blockedState = false;
            loadingVisibility = 0;
            hasOrderDetails = false;
            hasDeliverySum = false;
            errorVisibility = 0;
            progressVisibility = 0;
        }
        String deliveryFeeText;
        // Only when the fee is present is it formatted for the payment sum row.
        if ((dirtyFlags & 0x100000000L) != 0) {
            deliveryFeeText = textPaymentSum.getResources().getString(R.string.format_string_currency, deliveryFee);
        } else {
            deliveryFeeText = null;
        }
        // The bit guarantees deliverySum is non-null before parsing, but the string must still be
        // numeric, since Double.parseDouble throws NumberFormatException otherwise. Example: "20"
        // gives true, while "0" or "-5" gives false.
        boolean deliverySumPositive = (dirtyFlags & 0x80L) != 0 && Double.parseDouble(deliverySum) > 0.0d;
        String paymentSumText;
        // When the fee is missing, the payment sum row shows totalAmount instead.
        if ((dirtyFlags & 0x200000000L) != 0) {
            paymentSumText = textPaymentSum.getResources().getString(R.string.format_string_currency, totalAmount);
        } else {
            paymentSumText = null;
        }
        // rejectReason is read only when details exist; the && short-circuits before the bit test
        // can fail on null details.
        boolean hasRejectReason = (dirtyFlags & 0x8000000000L) != 0
                && (orderDetails != null ? orderDetails.rejectReason() : null) != null;
        // Same guard pattern as for deliverySum: each amount is parsed only when its presence bit
        // is set, and counts only when above zero.
        boolean paymentAmountPositive = (dirtyFlags & 0x2000L) != 0 && Double.parseDouble(paymentAmount) > 0.0d;
        boolean totalAmountPositive = (dirtyFlags & 0x200000L) != 0 && Double.parseDouble(totalAmount) > 0.0d;
        int deliveryRowVisibility;
        int totalRowVisibility;
        int paymentRowVisibility;
        // Each derived flag is forced false when its input was absent, so the visibilities below
        // follow the presence checks even if a parse was skipped.
        long orderFlags = dirtyFlags & 0xdL;
        if (orderFlags != 0) {
            if (!hasDeliverySum) {
                deliverySumPositive = false;
            }
            if (!hasPaymentAmount) {
                paymentAmountPositive = false;
            }
            if (!hasTotalAmount) {
                totalAmountPositive = false;
            }
            // Text for the payment sum: the fee when present, otherwise totalAmount. For example,
            // fee "30.5" shows 30.5, and a null fee with totalAmount "100" shows 100.
            if (!deliveryFeeMissing) {
                paymentSumText = deliveryFeeText;
            }
            if (!hasOrderDetails) {
                hasRejectReason = false;
            }
            if (orderFlags != 0) {
                // These four pairs record branch results; of them, only 0x80000000 (a rejectReason
                // exists) is tested again, for the rejection layout.
                dirtyFlags |= deliverySumPositive ? 32L : 16L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= paymentAmountPositive ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= totalAmountPositive ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= hasRejectReason ? 0x80000000L : 0x40000000L;
            }
            // Row visibilities: the delivery row needs deliverySum above zero, rowTotalSum needs
            // paymentAmount above zero, and rowPaymentSum needs totalAmount above zero.
            deliveryRowVisibility = deliverySumPositive ? View.VISIBLE : View.GONE;
            totalRowVisibility = paymentAmountPositive ? View.VISIBLE : View.GONE;
            paymentRowVisibility = totalAmountPositive ? View.VISIBLE : View.GONE;
        } else {
            paymentSumText = null;
            deliveryRowVisibility = 0;
            hasRejectReason = false;
            paymentRowVisibility = 0;
            totalRowVisibility = 0;
        }
        // The rejection layout shows only when order details exist, rejectReason is non-null, and
        // the status is REJECTED. Bit 0x80000000 carries the rejectReason test.
        boolean rejectedReasonFlag;
        if ((dirtyFlags & 0x80000000L) != 0) {
            // The status is compared against the enum constant, so a null status never matches.
            PreOrderStatusEnum status = orderDetails != null ? orderDetails.status() : null;
            rejectedReasonFlag = status == PreOrderStatusEnum.REJECTED;
        } else {
            rejectedReasonFlag = false;
        }
        int rejectionLayoutVisibility;
        long rejectionFlags = dirtyFlags & 0xdL;
        // The rejection layout is hidden whenever the rejectReason test failed, whatever the
        // status.
        if (rejectionFlags != 0) {
            if (!hasRejectReason) {
                rejectedReasonFlag = false;
            }
            if (rejectionFlags != 0) {
                dirtyFlags |= rejectedReasonFlag ? 524288L : 262144L;
            }
            rejectionLayoutVisibility = rejectedReasonFlag ? View.VISIBLE : View.GONE;
        } else {
            rejectionLayoutVisibility = 0;
        }
        // Writes every order-derived view whenever mask 0xd matches, even views whose value did
        // not change in this pass.
        if ((0xdL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.dateText, formattedDate);
            TextViewBindingAdapter.setText(textPaymentNumber, addressNumber);
            TextViewBindingAdapter.setText(textDeliveryAddress, addressText);
            textDeliveryAddress.setVisibility(addressVisibility);
            layoutDeliveryInfo.setVisibility(deliveryTypeVisibility);
            TextView tv = textDeliveryType;
            PreOrderDeliveryInfo orderDetails2;
            PreOrderDeliveryType dt;
            // The delivery type is read again from orderDetails here, instead of from the local
            // computed in the order block.
            if (orderDetails != null && (orderDetails2 = orderDetails.deliveryInfo()) != null) {
                dt = orderDetails2.deliveryType();
            } else {
                dt = null;
            }
            String stringStr;
            // The branches follow the declaration order of PreOrderDeliveryType. Reordering
            // its constants changes the text shown. Ordinal 0 shows street and house joined by one
            // space, ordinal 1 shows the takeaway string, and any other value clears the text.
            if (dt != null) {
                int ordinal = dt.ordinal();
                if (ordinal == 0) {
                    PreOrderDeliveryInfo streetInfo = orderDetails.deliveryInfo();
                    // StringBuilder.append(null) appends the text "null", so a missing street or
                    // house shows that word. For example, street "Main" and house "5" give "Main
                    // 5".
                    StringBuilder builder = new StringBuilder().append(streetInfo != null ? streetInfo.street() : null).append(' ');
                    PreOrderDeliveryInfo houseInfo = orderDetails.deliveryInfo();
                    stringStr = builder.append(houseInfo != null ? houseInfo.house() : null).toString();
                } else if (ordinal == 1) {
                    stringStr = tv.getContext().getString(R.string.pre_order_text_delivery_type_takeaway);
                } else {
                    stringStr = null;
                }
            } else {
                stringStr = null;
            }
            tv.setText(stringStr);
            layoutDeliveryBar.setBackground(deliveryBarBackground);
            // The delivery bar is shown only when a payment method is set, and the payment method
            // layout only when the comment is non-empty.
            layoutDeliveryBar.setVisibility(paymentMethodVisibility);
            TextView tv2 = textPaymentMethod;
            PreOrderDeliveryInfo orderDetails3;
            PreOrderPaymentMethod pm;
            // As with the delivery type, the payment method is read again from orderDetails.
            if (orderDetails != null && (orderDetails3 = orderDetails.deliveryInfo()) != null) {
                pm = orderDetails3.paymentMethod();
            } else {
                pm = null;
            }
            String stringPaymentMethod;
            // Ordinals 0, 1 and 2 of PreOrderPaymentMethod map to cash, card and online. Any
            // other value, or null, clears the text.
            if (pm != null) {
                int ordinal = pm.ordinal();
                if (ordinal == 0) {
                    stringPaymentMethod = tv2.getContext().getString(R.string.pre_order_text_payment_method_cash);
                } else if (ordinal == 1) {
                    stringPaymentMethod = tv2.getContext().getString(R.string.pre_order_text_payment_method_card);
                } else if (ordinal != 2) {
                    stringPaymentMethod = null;
                } else {
                    stringPaymentMethod = tv2.getContext().getString(R.string.pre_order_text_payment_method_online);
                }
            } else {
                stringPaymentMethod = null;
            }
            tv2.setText(stringPaymentMethod);
            layoutPaymentMethod.setVisibility(commentVisibility);
            TextViewBindingAdapter.setText(textOrderComment, orderComment);
            rowPaymentSum.setVisibility(paymentRowVisibility);
            TextViewBindingAdapter.setText(textPaymentSum, paymentSumText);
            rowDeliverySum.setVisibility(deliveryRowVisibility);
            TextViewBindingAdapter.setText(textDeliverySum, deliverySumText);
            rowTotalSum.setVisibility(totalRowVisibility);
            TextView tv3 = textTotalSum;
            String deliverySumString;
            double parsedDeliverySum;
            // deliverySum is parsed again here and defaults to 0.0 when absent; a non-numeric
            // string throws NumberFormatException.
            if (orderDetails != null && (deliverySumString = orderDetails.deliverySum()) != null) {
                parsedDeliverySum = Double.parseDouble(deliverySumString);
            } else {
                parsedDeliverySum = 0.0;
            }
            String resString;
            // The total is the paid sum shown above plus deliverySum: with no delivery fee,
            // totalAmount (0 when null) plus deliverySum; with a fee, fee plus deliverySum. For
            // example, fee "30.5" and deliverySum "20" give 50.5, and totalAmount "100" with no
            // fee and a deliverySum of "20" gives 120.0.
            if ((orderDetails != null ? orderDetails.deliveryFee() : null) == null) {
                Context ctx = tv3.getContext();
                Object[] objArr = new Object[1];
                String totalAmountString;
                double parsedTotal;
                if (orderDetails != null && (totalAmountString = orderDetails.totalAmount()) != null) {
                    parsedTotal = Double.parseDouble(totalAmountString) + parsedDeliverySum;
                } else {
                    parsedTotal = 0.0 + parsedDeliverySum;
                }
                objArr[0] = parsedTotal;
                resString = ctx.getString(R.string.format_double_currency, objArr);
            } else {
                // This branch runs only when deliveryFee() returned non-null, which also means
                // orderDetails is non-null.
                resString = tv3.getContext().getString(R.string.format_double_currency,
                        Double.valueOf(Double.parseDouble(orderDetails.deliveryFee()) + parsedDeliverySum));
            }
            tv3.setText(resString);
            // Status background: ordinals 0 to 5 of PreOrderStatusEnum pick the opened, rejected,
            // confirmed, processed, in-delivery and closed colors, in that order. A null status or
            // a higher ordinal leaves the current background unchanged.
            View statusView = layoutStatus;
            PreOrderStatusEnum status2 = null;
            if (orderDetails != null) {
                status2 = orderDetails.status();
            }
            boolean statusEnumValid = status2 != null;
            {
                ctx_handling:
                if (statusEnumValid) {
                    Context context_check = null;
                    int color_id = 0;
                    int ordinal_value = status2.ordinal();
                    if (ordinal_value != 0) {
                        if (ordinal_value != 1) {
                            if (ordinal_value != 2) {
                                if (ordinal_value != 3) {
                                    if (ordinal_value != 4) {
                                        if (ordinal_value != 5) {
                                            // Breaking out of the labeled block skips the tint and
                                            // setBackground, so the previous background stays.
                                            break ctx_handling;
                                        }
                                        context_check = statusView.getContext();
                                        color_id = R.color.colorPreOrderStatusClosed;
                                    } else {
                                        context_check = statusView.getContext();
                                        color_id = R.color.colorPreOrderStatusInDelivery;
                                    }
                                } else {
                                    context_check = statusView.getContext();
                                    color_id = R.color.colorPreOrderStatusProcessed;
                                }
                            } else {
                                context_check = statusView.getContext();
                                color_id = R.color.colorPreOrderStatusConfirmed;
                            }
                        } else {
                            context_check = statusView.getContext();
                            color_id = R.color.colorPreOrderStatusRejected;
                        }
                    } else {
                        context_check = statusView.getContext();
                        color_id = R.color.colorPreOrderStatusOpened;
                    }

                    // The chosen color tints the rounded-top shape returned by findDrawable; if
                    // that lookup returns null, setBackground clears the background.
                    int color_value = CoreExtensionsKt.colorInt(context_check, color_id);
                    Context customEtCtx = statusView.getContext();
                    Drawable drawable_handler = CoreExtensionsKt.findDrawable(customEtCtx, R.drawable.shape_rect_surface_rounded_top);
                    if (drawable_handler != null) {
                        drawable_handler.setTint(color_value);
                    } else {
                        drawable_handler = null;
                    }
                    statusView.setBackground(drawable_handler);
                }
            }
            // The status adapters receive the whole details object, including null when no order
            // has arrived.
            OrderStatusBindingAdapters.setStatusIcon(imageStatusIcon, orderDetails);
            OrderStatusBindingAdapters.setStatusText(textStatus, orderDetails);
            // The payment icon is loaded from the address's iconUrl, which is null when the
            // address or details are absent.
            BarcodeBindingAdapter.setUrlImage(imagePaymentIcon, iconUrl);
            TextViewBindingAdapter.setText(titleText, orderNumberText);
            rejectionLayout.setVisibility(rejectionLayoutVisibility);
        }
        // The auth group writes the error page state, the error and progress visibility, the
        // loading view and the blocked flag of the empty view.
        if ((0xeL & dirtyFlags) != 0) {
            errorPageLayout.setState(authViewState);
            errorPageLayout.setErrorVisibility(errorVisibility);
            ProgressBarBindingAdapters.setVisibility(progressBar, progressVisibility);
            loadingView.setVisibility(loadingVisibility);
            CardConsumerBlockedAdapter.setConsumerBlocked(emptyView, blockedState);
        }
        // Only a full rebind (0x8) sets up the recycler and the error click listener. These values
        // do not depend on observed data, so later passes skip them.
        if ((8L & dirtyFlags) != 0) {
            errorPageLayout.setClickListener(mCallback784);
            NewsFeedRecyclerAdapter.setHasFixedSize(recyclerView, true);
            NewsFeedRecyclerAdapter.setLayoutMode(recyclerView, new LinearLayoutMode());
            RecyclerView innerRecyclerView = recyclerView;
            // Item spacing in pixels taken from dimension resources: 16dp at the start, 4dp at the
            // top and 16dp at the end.
            float mBaseMarginStartMarginOrStart = innerRecyclerView.getResources().getDimension(R.dimen.unit_dp_16);
            float mBaseMarginTop = recyclerView.getResources().getDimension(R.dimen.unit_dp_4);
            float mBaseMarginEnd = recyclerView.getResources().getDimension(R.dimen.unit_dp_16);
            SpacingItemDecoration decorator = new SpacingItemDecoration(mBaseMarginStartMarginOrStart, mBaseMarginTop, mBaseMarginEnd);
            NewsFeedRecyclerAdapter.setItemDecoration(innerRecyclerView, decorator);
            NewsFeedRecyclerAdapter.setNestedScrolling(recyclerView, false);
        }
        // Runs the child's pending bindings in this same pass, after its state and click listener
        // were set above.
        executeBindingsOn(errorPageLayout);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldType) {
        if (localFieldId == 0) {
            LiveData preOrderData = (LiveData) object;
            {
                // Only fieldType 0, a change of the whole object, marks the bit; any other field
                // change returns false and causes no rebind.
                boolean changeRequired = fieldType == 0;
                if (changeRequired) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        } else if (localFieldId == 1) {
            LiveData authStateData = (LiveData) object;
            {
                boolean changeRequired = fieldType == 0;
                if (changeRequired) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
        } else if (localFieldId == 2) {
            // Reached for the view model registered under local id 2 in setVariable; bit 0x4
            // recomputes both view groups.
            PreOrderFragmentVM viewModelNew = (PreOrderFragmentVM) object;
            {
                boolean changeRequired = fieldType == 0;
                if (changeRequired) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
        } else {
            // Unknown local ids are ignored and cause no rebind.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (8 != variableId) {
            return false;
        }
        PreOrderFragmentVM newViewModel = (PreOrderFragmentVM) value;
        // Registers under local id 2 so the view model's own change notifications reach
        // onFieldChange; this replaces any earlier registration under that id.
        updateRegistration(2, newViewModel);
        this.viewModel = newViewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe, so the next pass re-registers both LiveData fields
            // of the new view model and rewrites both view groups.
            this.mDirtyFlags |= 4L;
        }
        // Notifies listeners of this binding that variable 8 changed, before the rebind runs.
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.errorPageLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.errorPageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorPageLayout.setLifecycleOwner(lifecycleOwner);
    }
}
