/*
 * Binds an offer screen's views to a view model that exposes LiveData for the shop, the offer, a
 * favorite flag, an auth/loading state and pre-order info, and to the hosting fragment. Each
 * LiveData emission, variable set or full invalidation ORs a low bit into mDirtyFlags.
 * executeBindings takes and clears that word under the lock, recomputes only the derived values
 * whose masks hit, and then writes texts, visibilities and clickability to the views. While it
 * computes, it also ORs high branch bits into its local copy, so later steps know which side of an
 * earlier test was taken. Clicks on the included error page ask the view model to load again.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import io.uployal.drofabeer.R;

import kotlin.Unit;

import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions;
import app.loyalty.core.data.models.offers.remote.dto.details.OfferStats;
import app.data.models.offers.Offer;
import app.ui.common.data.model.remote.dto.shop.PreOrderInfo;
import core.app.modules.domain.models.remote.dto.shop.Shop;
import app.generated.callback.PromotionClickListener;
import app.ui.state.AuthViewAction;
import app.ui.state.AuthViewState;
import app.ui.common.adapters.ProgressBarBindingAdapters;
import app.ui.common.presentation.views.adapters.PreOrderCountObserver;
import app.presentation.views.adapters.NewsFeedRecyclerAdapter;
import app.ui.common.adapters.SwipeRefreshBindingAdapters;
import app.presentation.adapters.TextBindingAdapters;
import app.presentation.views.recycler.decoration.SpacingItemDecoration;
import app.presentation.views.recycler.layout.LinearLayoutMode;

import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType;
import ua.com.wl.presentation.screens.offer.OfferFragment;
import ua.com.wl.presentation.screens.offer.OfferFragmentVM;
import ua.com.wl.presentation.views.binding.AttrsOffer;
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout;

/**
 * Fields such as priceView, minusButton or promoRecycler are not declared here and come from
 * FragmentOfferBinding, which the super call fills. This class is the handler for the
 * PromotionClickListener built with source id 1 in the constructor.
 */
public class OfferFragmentBindingImpl extends FragmentOfferBinding implements PromotionClickListener.ClickHandler {

    /**
     * Holds one include, the error page layout, placed under the view in slot 1 (rootFrame) and
     * bound into slot 26 of the 29-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Gives two views that have no binding expressions fixed slots, 27 and 28, so that mapBindings
     * still hands them to the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ErrorPageStubBinding layoutStubError;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayoutCompat priceContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final LinearLayoutCompat bottomBar;
    @NonNull
    public final MaterialTextView promoTextView;
    @NonNull
    public final MaterialTextView discountView;
    @NonNull
    public final MaterialTextView cashBackView;
    @NonNull
    public final MaterialTextView amountView;

    /**
     * Created once in the constructor with this binding as handler, and attached to the error page
     * only on the full-rebind pass.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Pending-change bits, read and written under synchronized(this): 0x1 shop, 0x2 offer, 0x4
     * favorite, 0x8 auth state, 0x10 pre-order info, 0x20 view model, 0x40 fragment, 0x80 full
     * rebind. The -1 start value is replaced by 0x80 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Cleared together with mDirtyFlags and tested by hasPendingBindings; no path in this class
     * sets a bit in it.
     */
    public long mDirtyFlagsExtra = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(29);
        // Index 1 names the parent slot (rootFrame); the arrays give the included binding slot 26
        // and the layout to inflate there.
        INCLUDES.setIncludes(1/*index*/, new String[]{"layout_stub_error_page"},
                new int[]{26}, new int[]{R.layout.layout_stub_error_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumb_image_view, 27);
        sViewsWithIds.put(R.id.cart_space_view, 28);
    }

    /**
     * Public entry point: mapBindings walks the inflated tree once and returns the 29-slot array
     * of views and the included binding; the private constructor then takes each slot.
     */
    public OfferFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, INCLUDES, sViewsWithIds));
    }

    private OfferFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // The 6 is the number of observable local field ids this binding uses, 0 to 5, the same
        // ids that onFieldChange switches on. Each slot is null-checked before its cast, so an
        // empty slot gives a null field rather than a cast on a missing entry.
        super(bindingComponent, view, 6
                , bindings[10] == null ? null : MaterialTextView.class.cast(bindings[10])
                , bindings[21] == null ? null : OverlapLayout.class.cast(bindings[21])
                , bindings[11] == null ? null : ConstraintLayout.class.cast(bindings[11])
                , bindings[28] == null ? null : View.class.cast(bindings[28])
                , bindings[12] == null ? null : MaterialTextView.class.cast(bindings[12])
                , bindings[19] == null ? null : RecyclerView.class.cast(bindings[19])
                , bindings[14] == null ? null : MaterialTextView.class.cast(bindings[14])
                , bindings[17] == null ? null : MaterialTextView.class.cast(bindings[17])
                , bindings[7] == null ? null : MaterialTextView.class.cast(bindings[7])
                , bindings[16] == null ? null : MaterialTextView.class.cast(bindings[16])
                , bindings[23] == null ? null : MaterialTextView.class.cast(bindings[23])
                , bindings[13] == null ? null : MaterialTextView.class.cast(bindings[13])
                , bindings[8] == null ? null : RelativeLayout.class.cast(bindings[8])
                , bindings[25] == null ? null : RecyclerView.class.cast(bindings[25])
                , bindings[3] == null ? null : NestedScrollView.class.cast(bindings[3])
                , bindings[18] == null ? null : MaterialTextView.class.cast(bindings[18])
                , bindings[0] == null ? null : SwipeRefreshLayout.class.cast(bindings[0])
                , bindings[27] == null ? null : AppCompatImageView.class.cast(bindings[27])
        );
        // Tags are cleared only here, after mapBindings has already read the whole tree into the
        // array.
        this.priceView.setTag(null);
        this.discountLayout.setTag(null);
        this.amountLayout.setTag(null);
        this.minusButton.setTag(null);
        this.infoRecycler.setTag(null);
        this.plusButton.setTag(null);
        this.warningView.setTag(null);
        // The fields from here on are declared in this class. Unlike the base-class ones, they are
        // cast without a null check, so slots 1, 2, 4 to 6, 9, 15, 20, 22 and 24 must be filled.
        this.rootFrame = FrameLayout.class.cast(bindings[1]);
        this.rootFrame.setTag(null);
        // The error page is registered as a contained binding; this class also forwards
        // invalidateAll, setLifecycleOwner and executeBindingsOn to it.
        this.layoutStubError = bindings[26] == null ? null : ErrorPageStubBinding.class.cast(bindings[26]);
        setContainedBinding(this.layoutStubError);
        this.priceContainer = LinearLayoutCompat.class.cast(bindings[15]);
        this.priceContainer.setTag(null);
        this.progressBar = ProgressBar.class.cast(bindings[2]);
        this.progressBar.setTag(null);
        this.headerLayout = RelativeLayout.class.cast(bindings[20]);
        this.headerLayout.setTag(null);
        this.titleView = MaterialTextView.class.cast(bindings[22]);
        this.titleView.setTag(null);
        this.bottomBar = LinearLayoutCompat.class.cast(bindings[24]);
        this.bottomBar.setTag(null);
        this.promoTextView = MaterialTextView.class.cast(bindings[4]);
        this.promoTextView.setTag(null);
        this.discountView = MaterialTextView.class.cast(bindings[5]);
        this.discountView.setTag(null);
        this.cashBackView = MaterialTextView.class.cast(bindings[6]);
        this.cashBackView.setTag(null);
        this.amountView = MaterialTextView.class.cast(bindings[9]);
        this.amountView.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.permissionsTipView.setTag(null);
        this.preOrderLabel.setTag(null);
        this.bonusView.setTag(null);
        this.promoRecycler.setTag(null);
        this.emptyView.setTag(null);
        this.commentView.setTag(null);
        this.swipeRefresh.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the library look the
        // binding up from the view later.
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new PromotionClickListener(this, 1);
        // Sets only the full-rebind bit and requests the first pass, which also runs the one-time
        // recycler and listener setup.
        invalidateAll();
    }

    /**
     * Whatever the source id or view, a click pushes AuthViewAction.Load into the view model's
     * actions. If no view model is bound yet, the click does nothing.
     */
    @Override
    public final void onClick(final int sourceId, @Nullable final View view) {
        final OfferFragmentVM vm = viewModel;
        final boolean authClick = vm != null;
        if (authClick) {
            vm.actions.setValue(AuthViewAction.Load.INSTANCE);
        }
    }

    /**
     * Every mask pairs a source bit with 0x20 and 0x80, so a new view model or a full rebind
     * recomputes everything: 0xa2 offer, 0xa7 shop/offer/favorite, 0xa8 auth, 0xb0 pre-order, 0xc0
     * fragment, and 0xbf any LiveData. Values are read once into locals, and the view writes all
     * come at the end.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change posted while the views are being updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsExtra = 0;
        }
        OfferFragment fragment = this.fragment;
        OfferFragmentVM vm = viewModel;

        boolean hasShop;
        boolean hasComment;
        boolean outOfStock;
        int errorVisibility;
        int loadingVisibility;
        boolean isBlocked;
        int emptyVisibility;
        int bonusVisibility;
        String warning;
        int subtitleVisibility;
        AuthViewState<Unit> authViewState;
        boolean hasPreOrders;
        String priceLabel;
        int preOrderButtonVisibility;
        int amountVisibility;
        boolean hasSubtitle;
        String comment;
        String offerTitle;
        boolean isAvailable;
        boolean priceVisible;
        boolean hasWarning;
        Shop shop;
        boolean hasDescription;
        Boolean stock;
        boolean hasPreOrderInfo;
        int discountVisibility;
        boolean isDescriptionEmpty;
        int optionsVisibility;
        int warningVisibility;
        String subtitle;
        String offerName;
        String discountPriceLabel;
        LiveData<Offer> receiveOffer;
        Offer offer;
        OfferStats offerStats;
        boolean inStock;

        // Each else branch in this section only gives its locals placeholder values. Each write
        // block below is guarded by the same mask as the branch that computes the values it
        // writes.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa7L) != 0) {
                LiveData<Shop> receiveShop;
                if (vm != null) {
                    receiveShop = vm.shop;
                } else {
                    receiveShop = null;
                }
                // Ties local field id 0 to the current shop LiveData, or drops the tie when it is
                // null. A later emission then calls onFieldChangeShop, which sets bit 0x1.
                updateLiveDataRegistration(0, receiveShop);
                if (receiveShop != null) {
                    shop = receiveShop.getValue();
                } else {
                    shop = null;
                }
                hasShop = shop != null;
                // The high bits set here are branch markers: 0x800000000000000 means a shop is
                // present, and it later gates reading the favorite flag.
                if ((dirtyFlags & 0xa7L) != 0) {
                    if (hasShop) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
            } else {
                shop = null;
                hasShop = false;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (vm != null) {
                    receiveOffer = vm.offer;
                } else {
                    receiveOffer = null;
                }
                // The offer LiveData is registered as local id 1, so its emissions set bit 0x2
                // through onFieldChangeOffer.
                updateLiveDataRegistration(1, receiveOffer);
                if (receiveOffer != null) {
                    offer = receiveOffer.getValue();
                } else {
                    offer = null;
                }
                String discountPrice;
                String price;
                boolean showDiscount;
                String offerDescription;
                Boolean isOrderVisible;
                if (offer != null) {
                    // Every field a view needs is read from a present offer in this one block.
                    // priceVisible comes from hasSecondaryPrice and later drives the amount view
                    // and the bottom bar.
                    priceVisible = offer.hasSecondaryPrice();
                    offerStats = offer.stats;
                    offerDescription = offer.description;
                    comment = offer.comment;
                    offerName = offer.name;
                    discountPrice = offer.discountPriceText;
                    warning = offer.warning;
                    offerTitle = offer.title;
                    isOrderVisible = offer.isOrderVisible;
                    Boolean hasPriceInfo = offer.hasPriceInfo;
                    // the discount is shown only for priced offers that are not bonus ones
                    if (hasPriceInfo != null ? hasPriceInfo.booleanValue() : false) {
                        // A null isBonus also hides the discount: for example, hasPriceInfo true
                        // and isBonus null give showDiscount false, so the discount layout and the
                        // header are gone.
                        Boolean isBonus = offer.isBonus;
                        if (isBonus != null ? !isBonus.booleanValue() : false) {
                            showDiscount = true;
                        } else {
                            showDiscount = false;
                        }
                    } else {
                        showDiscount = false;
                    }
                    price = offer.priceText;
                    isAvailable = offer.isAvailable();
                    subtitle = offer.subtitle;
                } else {
                    offerTitle = null;
                    subtitle = null;
                    isOrderVisible = null;
                    offerStats = null;
                    offerDescription = null;
                    offerName = null;
                    comment = null;
                    warning = null;
                    priceVisible = false;
                    discountPrice = null;
                    price = null;
                    isAvailable = false;
                    showDiscount = false;
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (priceVisible) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (showDiscount) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    // Bit 0x200 records an available offer. It decides later whether isShopOpen
                    // survives and whether the shop-open check runs at all.
                    if (isAvailable) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Read once the availability bit above is set: the shop-open check is made only for
                // an available offer without a secondary price.
                if ((dirtyFlags & 0x200L) != 0) {
                    if (priceVisible) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                // Visibility ints in this method are 0 (View.VISIBLE) and 8 (View.GONE).
                if (priceVisible) {
                    amountVisibility = 0;
                } else {
                    amountVisibility = 8;
                }
                isDescriptionEmpty = TextUtils.isEmpty(offerDescription);
                boolean isCommentEmpty = TextUtils.isEmpty(comment);
                // Both the discount label and the main price label below use the same currency
                // format string, each with its own view's resources.
                discountPriceLabel = this.amountView.getResources().getString(R.string.format_string_currency, discountPrice);
                boolean isWarningEmpty = TextUtils.isEmpty(warning);
                // safeUnbox turns a null isOrderVisible into false, so an offer that leaves it
                // unset shows the bonus view.
                boolean orderVisible = ViewDataBinding.safeUnbox(isOrderVisible);
                if (showDiscount) {
                    discountVisibility = 0;
                } else {
                    discountVisibility = 8;
                }
                priceLabel = this.priceView.getResources().getString(R.string.format_string_currency, price);
                boolean isSubtitleEmpty = TextUtils.isEmpty(subtitle);
                if (offerStats != null) {
                    stock = offerStats.stock;
                } else {
                    stock = null;
                }
                hasDescription = !isDescriptionEmpty;
                hasComment = !isCommentEmpty;
                hasWarning = !isWarningEmpty;
                boolean orderHidden = !orderVisible;
                hasSubtitle = !isSubtitleEmpty;
                // Null stats or a null stock both count as not in stock.
                inStock = ViewDataBinding.safeUnbox(stock);
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (hasDescription) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (hasComment) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (hasWarning) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (orderHidden) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (hasSubtitle) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if (hasDescription) {
                    optionsVisibility = 0;
                } else {
                    optionsVisibility = 8;
                }
                if (hasWarning) {
                    warningVisibility = 0;
                } else {
                    warningVisibility = 8;
                }
                if (orderHidden) {
                    bonusVisibility = 0;
                } else {
                    bonusVisibility = 8;
                }
                if (hasSubtitle) {
                    subtitleVisibility = 0;
                } else {
                    subtitleVisibility = 8;
                }
                // An in-stock offer gets marker 0x100000000, which later makes the pre-order
                // permission be read.
                outOfStock = !inStock;
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (outOfStock) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                priceLabel = null;
                subtitle = null;
                hasSubtitle = false;
                hasWarning = false;
                bonusVisibility = 0;
                offerStats = null;
                isDescriptionEmpty = false;
                stock = null;
                receiveOffer = null;
                offer = null;
                comment = null;
                warning = null;
                amountVisibility = 0;
                priceVisible = false;
                discountVisibility = 0;
                hasDescription = false;
                isAvailable = false;
                hasComment = false;
                inStock = false;
                offerTitle = null;
                discountPriceLabel = null;
                offerName = null;
                optionsVisibility = 0;
                warningVisibility = 0;
                subtitleVisibility = 0;
                outOfStock = false;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                LiveData<AuthViewState<Unit>> authStateLiveData;
                if (vm != null) {
                    authStateLiveData = vm.authState;
                } else {
                    authStateLiveData = null;
                }
                // The auth state is local id 3. A null view model or null LiveData leaves all four
                // flags false, which hides the progress, error and empty views.
                updateLiveDataRegistration(3, authStateLiveData);
                if (authStateLiveData != null) {
                    authViewState = authStateLiveData.getValue();
                } else {
                    authViewState = null;
                }
                boolean isLoading;
                boolean isError;
                boolean isEmpty;
                if (authViewState != null) {
                    // isBlocked holds the refreshing state and feeds the swipe-refresh spinner;
                    // each of the other three flags switches one view.
                    isBlocked = authViewState.isRefreshing();
                    isLoading = authViewState.isLoading;
                    isError = authViewState.isError;
                    isEmpty = authViewState.isEmpty;
                } else {
                    isEmpty = false;
                    isBlocked = false;
                    isLoading = false;
                    isError = false;
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (isError) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if (isLoading) {
                    loadingVisibility = 0;
                } else {
                    loadingVisibility = 8;
                }
                if (isError) {
                    errorVisibility = 0;
                } else {
                    errorVisibility = 8;
                }
                if (isEmpty) {
                    emptyVisibility = 0;
                } else {
                    emptyVisibility = 8;
                }
            } else {
                authViewState = null;
                emptyVisibility = 0;
                loadingVisibility = 0;
                isBlocked = false;
                errorVisibility = 0;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<PreOrderInfo> preOrderInfoLiveData;
                if (vm != null) {
                    preOrderInfoLiveData = vm.preOrderInfo;
                } else {
                    preOrderInfoLiveData = null;
                }
                // Pre-order info is local id 4.
                updateLiveDataRegistration(4, preOrderInfoLiveData);
                PreOrderInfo preOrderInfo;
                if (preOrderInfoLiveData != null) {
                    preOrderInfo = preOrderInfoLiveData.getValue();
                } else {
                    preOrderInfo = null;
                }
                hasPreOrderInfo = preOrderInfo != null;
                if ((dirtyFlags & 0xb0L) != 0) {
                    if (hasPreOrderInfo) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Missing info counts as zero pre-orders. For example, count 3 shows both the
                // minus button and the pre-order label, while count 0 or a null info hides both.
                hasPreOrders = (preOrderInfo != null ? preOrderInfo.count : 0) > 0;
                if ((dirtyFlags & 0xb0L) != 0) {
                    if (hasPreOrders) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if (hasPreOrders) {
                    preOrderButtonVisibility = 0;
                } else {
                    preOrderButtonVisibility = 8;
                }
            } else {
                preOrderButtonVisibility = 0;
                hasPreOrderInfo = false;
                hasPreOrders = false;
            }
        } else {
            amountVisibility = 0;
            priceLabel = null;
            discountVisibility = 0;
            subtitle = null;
            shop = null;
            warning = null;
            offerName = null;
            hasPreOrderInfo = false;
            warningVisibility = 0;
            discountPriceLabel = null;
            optionsVisibility = 0;
            offerTitle = null;
            hasPreOrders = false;
            hasSubtitle = false;
            hasWarning = false;
            isDescriptionEmpty = false;
            offerStats = null;
            priceVisible = false;
            hasComment = false;
            isAvailable = false;
            inStock = false;
            hasDescription = false;
            hasShop = false;
            stock = null;
            receiveOffer = null;
            offer = null;
            authViewState = null;
            outOfStock = false;
            preOrderButtonVisibility = 0;
            comment = null;
            bonusVisibility = 0;
            subtitleVisibility = 0;
            errorVisibility = 0;
            isBlocked = false;
            emptyVisibility = 0;
            loadingVisibility = 0;
        }
        int preOrderLabelVisibility;
        if ((dirtyFlags & 0xb0L) != 0) {
            // The label's test adds the info's presence to the count check and records its own
            // marker, 0x80000000000000 or 0x40000000000000.
            if (!hasPreOrderInfo) {
                hasPreOrders = false;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                if (hasPreOrders) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if (hasPreOrders) {
                preOrderLabelVisibility = 0;
            } else {
                preOrderLabelVisibility = 8;
            }
        } else {
            preOrderLabelVisibility = 0;
        }
        int commentVisibility;
        if ((dirtyFlags & 0xa2L) != 0) {
            // Folds the subtitle into hasWarning. From here on, hasWarning means a warning or a
            // subtitle is present, and this chain carries on into hasComment and hasDescription
            // below.
            if (hasSubtitle) {
                hasWarning = true;
            }
            // Turns isDescriptionEmpty into "comment present and description empty". A comment
            // with an empty description shows the comment view; with both filled it stays gone.
            if (!hasComment) {
                isDescriptionEmpty = false;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (hasWarning) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (isDescriptionEmpty) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            if (isDescriptionEmpty) {
                commentVisibility = 0;
            } else {
                commentVisibility = 8;
            }
        } else {
            commentVisibility = 0;
            hasWarning = false;
        }
        boolean notPreOrder;
        boolean isShopOpen;
        boolean isFavorite;
        // Reads values needed only on one branch of an earlier test: the pre-order permission for
        // an in-stock offer (0x100000000), the shop-open check for an available offer without a
        // secondary price (0x4000000000), and the favorite flag when a shop is present
        // (0x800000000000000).
        if ((dirtyFlags & 0x800004100000000L) != 0) {
            if ((dirtyFlags & 0x4100000000L) != 0) {
                if (vm != null) {
                    receiveOffer = vm.offer;
                }
                // The same LiveData is registered again under id 1. Fetching it from the view
                // model keeps offer current for the reads below.
                updateLiveDataRegistration(1, receiveOffer);
                if (receiveOffer != null) {
                    offer = receiveOffer.getValue();
                }
                if ((dirtyFlags & 0x100000000L) != 0) {
                    if (offer != null) {
                        offerStats = offer.stats;
                    }
                    Boolean preOrder;
                    if (offerStats != null) {
                        preOrder = offerStats.preOrderAllowed;
                    } else {
                        preOrder = null;
                    }
                    // Null stats or a null preOrderAllowed read as no pre-order, so notPreOrder
                    // becomes true.
                    notPreOrder = !ViewDataBinding.safeUnbox(preOrder);
                } else {
                    notPreOrder = false;
                }
                if ((dirtyFlags & 0x4000000000L) != 0 && offer != null) {
                    isShopOpen = offer.isShopOpen();
                } else {
                    isShopOpen = false;
                }
            } else {
                notPreOrder = false;
                isShopOpen = false;
            }
            if ((dirtyFlags & 0x800000000000000L) != 0) {
                LiveData<Boolean> receiveFavorite;
                if (vm != null) {
                    receiveFavorite = vm.favorite;
                } else {
                    receiveFavorite = null;
                }
                // The favorite LiveData is local id 2. A null LiveData or a null value counts as
                // not favorite.
                updateLiveDataRegistration(2, receiveFavorite);
                isFavorite = ViewDataBinding.safeUnbox(receiveFavorite != null ? receiveFavorite.getValue() : null);
            } else {
                isFavorite = false;
            }
        } else {
            isFavorite = false;
            notPreOrder = false;
            isShopOpen = false;
        }
        int footerVisibility;
        // The permissions tip is hidden only for an offer that is in stock and allows pre-orders.
        // For example, stock true with preOrderAllowed null makes notPreOrder true and keeps the
        // tip visible, and stock false shows it whatever the permission says.
        if ((dirtyFlags & 0xa2L) != 0 && (outOfStock ? false : !notPreOrder)) {
            footerVisibility = 8;
        } else {
            footerVisibility = 0;
        }
        // isShopOpen ends up true for an available offer with a secondary price, or for an
        // available offer without one whose isShopOpen() holds. An available offer with no
        // secondary price in a closed shop leaves the bottom bar gone.
        if ((dirtyFlags & 0x200L) != 0) {
            if (priceVisible) {
                isShopOpen = true;
            }
        } else {
            isShopOpen = false;
        }
        if ((dirtyFlags & 0xa7L) != 0) {
            // A favorite counts only when a shop is present. The two markers then gate re-reading
            // the stock (0x80000000000) and reading the shop permissions (0x20000000000000).
            if (!hasShop) {
                isFavorite = false;
            }
            if ((dirtyFlags & 0xa7L) != 0) {
                if (isFavorite) {
                    dirtyFlags = dirtyFlags | 0x80000000000L | 0x20000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000000000L | 0x10000000000000L;
                }
            }
        } else {
            isFavorite = false;
        }
        int bottomBarVisibility;
        if ((dirtyFlags & 0xa2L) != 0) {
            // An unavailable offer always hides the bottom bar, whatever the price or shop state.
            if (!isAvailable) {
                isShopOpen = false;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (isShopOpen) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            if (isShopOpen) {
                bottomBarVisibility = 0;
            } else {
                bottomBarVisibility = 8;
            }
        } else {
            bottomBarVisibility = 0;
        }
        // When only the shop or the favorite changed, the offer block was skipped and inStock was
        // left false. So the stock is read again here from the current offer.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            if (vm != null) {
                receiveOffer = vm.offer;
            }
            updateLiveDataRegistration(1, receiveOffer);
            if (receiveOffer != null) {
                offer = receiveOffer.getValue();
            }
            if (offer != null) {
                offerStats = offer.stats;
            }
            if (offerStats != null) {
                stock = offerStats.stock;
            }
            inStock = ViewDataBinding.safeUnbox(stock);
        }
        // hasComment now means a comment, a warning or a subtitle is present.
        if ((dirtyFlags & 0xa2L) != 0) {
            if (hasWarning) {
                hasComment = true;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (hasComment) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            hasComment = false;
        }
        Boolean shopActive;
        ShopPermissions shopFlags;
        boolean isActive;
        // isActive is the shop's isPreOrderAvailable permission; a null shop, null permissions or
        // a null value at any step reads as false.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            if (shop != null) {
                shopFlags = shop.permissions;
            } else {
                shopFlags = null;
            }
            if (shopFlags != null) {
                shopActive = shopFlags.isPreOrderAvailable;
            } else {
                shopActive = null;
            }
            isActive = ViewDataBinding.safeUnbox(shopActive);
        } else {
            shopFlags = null;
            isActive = false;
            shopActive = null;
        }
        boolean favoriteInStock;
        boolean favoriteActive;
        // favoriteInStock and favoriteActive each hold one half of the final amount-controls
        // condition, and their markers decide which extra read below runs.
        if ((dirtyFlags & 0xa7L) != 0) {
            if (isFavorite) {
                favoriteInStock = inStock;
            } else {
                favoriteInStock = false;
            }
            if (isFavorite) {
                favoriteActive = isActive;
            } else {
                favoriteActive = false;
            }
            if ((dirtyFlags & 0xa7L) != 0) {
                if (favoriteInStock) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0xa7L) != 0) {
                if (favoriteActive) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        } else {
            favoriteActive = false;
            favoriteInStock = false;
        }
        // Re-reads the stock when the favorite and the permission both hold, so the cross-check
        // below sees a current value even if the offer block did not run.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            if (vm != null) {
                receiveOffer = vm.offer;
            }
            updateLiveDataRegistration(1, receiveOffer);
            offer = receiveOffer != null ? receiveOffer.getValue() : offer;
            if (offer != null) {
                offerStats = offer.stats;
            }
            inStock = ViewDataBinding.safeUnbox(offerStats != null ? offerStats.stock : stock);
        }
        int priceContainerVisibility;
        if ((dirtyFlags & 0xa2L) != 0) {
            // hasDescription now means a description, comment, warning or subtitle is present.
            // With all four empty, the price container is gone.
            if (hasComment) {
                hasDescription = true;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (hasDescription) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if (!hasDescription) {
                priceContainerVisibility = 8;
            } else {
                priceContainerVisibility = 0;
            }
        } else {
            priceContainerVisibility = 0;
        }
        // Mirror of the stock re-read: when the favorite is in stock, the shop permission is read
        // again, falling back to the value read earlier.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if (shop != null) {
                shopFlags = shop.permissions;
            }
            isActive = ViewDataBinding.safeUnbox(shopFlags != null ? shopFlags.isPreOrderAvailable : shopActive);
        }
        int amountLayoutVisibility;
        // After these swaps, inStock and isActive both equal favorite, in stock and pre-order
        // permitted. For example, a favorite in-stock offer in a shop without the permission gets
        // a gone amount layout and unclickable plus and minus buttons.
        if ((dirtyFlags & 0xa7L) != 0) {
            if (!favoriteActive) {
                inStock = false;
            }
            if (!favoriteInStock) {
                isActive = false;
            }
            if ((dirtyFlags & 0xa7L) != 0) {
                if (inStock) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xa7L) != 0) {
                if (isActive) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            amountLayoutVisibility = isActive ? View.VISIBLE : View.GONE;
        } else {
            amountLayoutVisibility = 0;
            inStock = false;
        }
        // Offer-dependent writes. The header layout uses the discount visibility, and AttrsOffer
        // gets the whole offer once for each promotion type label.
        if ((dirtyFlags & 0xa2L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, priceLabel);
            this.discountLayout.setVisibility(discountVisibility);
            this.infoRecycler.setVisibility(optionsVisibility);
            TextViewBindingAdapter.setText(this.warningView, warning);
            this.warningView.setVisibility(warningVisibility);
            this.priceContainer.setVisibility(priceContainerVisibility);
            this.headerLayout.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.titleView, offerTitle);
            this.bottomBar.setVisibility(bottomBarVisibility);
            AttrsOffer.setOfferLabel(this.promoTextView, offer, PromotionOverallType.NO_PROMOTION, Boolean.TRUE);
            AttrsOffer.setOfferLabel(this.discountView, offer, PromotionOverallType.DISCOUNT, Boolean.FALSE);
            AttrsOffer.setOfferLabel(this.cashBackView, offer, PromotionOverallType.CASH_BACK, Boolean.FALSE);
            this.amountView.setVisibility(amountVisibility);
            TextViewBindingAdapter.setText(this.amountView, discountPriceLabel);
            TextViewBindingAdapter.setText(this.nameView, offerName);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
            this.permissionsTipView.setVisibility(footerVisibility);
            this.bonusView.setVisibility(bonusVisibility);
            TextViewBindingAdapter.setText(this.commentView, comment);
            this.commentView.setVisibility(commentVisibility);
        }
        // The amount controls depend on shop, offer and favorite together, which is why they use
        // the wider 0xa7 mask.
        if ((dirtyFlags & 0xa7L) != 0) {
            this.amountLayout.setVisibility(amountLayoutVisibility);
            this.minusButton.setClickable(inStock);
            this.minusButton.setFocusable(inStock);
            this.plusButton.setClickable(inStock);
            this.plusButton.setFocusable(inStock);
        }
        // The minus button's visibility follows the pre-order count, apart from the clickability
        // set just above.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.minusButton.setVisibility(preOrderButtonVisibility);
            this.preOrderLabel.setVisibility(preOrderLabelVisibility);
        }
        // Only a full rebind (0x80) runs this setup. It makes both lists fixed-size and linear
        // with nested scrolling off, attaches the error page click listener, and adds spacing to
        // the promo list from the unit_dp_0 and unit_dp_4 dimensions.
        if ((dirtyFlags & 0x80L) != 0) {
            NewsFeedRecyclerAdapter.setHasFixedSize(this.infoRecycler, true);
            NewsFeedRecyclerAdapter.setLayoutMode(this.infoRecycler, new LinearLayoutMode());
            NewsFeedRecyclerAdapter.setNestedScrolling(this.infoRecycler, false);
            this.layoutStubError.setClickListener(this.clickListener);
            NewsFeedRecyclerAdapter.setHasFixedSize(this.promoRecycler, true);
            NewsFeedRecyclerAdapter.setLayoutMode(this.promoRecycler, new LinearLayoutMode());
            RecyclerView itemListView = this.promoRecycler;
            float dimension = itemListView.getResources().getDimension(R.dimen.unit_dp_0);
            float dimension1 = this.promoRecycler.getResources().getDimension(R.dimen.unit_dp_4);
            float dimension2 = this.promoRecycler.getResources().getDimension(R.dimen.unit_dp_0);
            NewsFeedRecyclerAdapter.setItemDecoration(itemListView, new SpacingItemDecoration(dimension, dimension1, dimension2));
            NewsFeedRecyclerAdapter.setNestedScrolling(this.promoRecycler, false);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // The error page gets the whole auth state along with its error visibility; isBlocked
            // drives the swipe-refresh spinner.
            this.layoutStubError.setState(authViewState);
            this.layoutStubError.setErrorVisibility(errorVisibility);
            ProgressBarBindingAdapters.setVisibility(this.progressBar, loadingVisibility);
            this.emptyView.setVisibility(emptyVisibility);
            SwipeRefreshBindingAdapters.setRefreshing(
this.swipeRefresh, isBlocked);
        }
        // Runs when the fragment was set or on a full rebind. Each such pass adds a
        // PreOrderCountObserver to the offer of the fragment's own view model, scoped to the
        // fragment's view lifecycle, so the fragment's view must exist by then.
        if ((dirtyFlags & 0xc0L) != 0) {
            // keeps the pre-order count label in sync with the fragment's offer
            MaterialTextView countView = this.preOrderLabel;
            if (fragment instanceof OfferFragment) {
                OfferFragmentVM fragmentViewModel = (OfferFragmentVM) fragment.viewModel;
                if (fragmentViewModel != null) {
                    LiveData offerLiveData = fragmentViewModel.offer;
                    if (offerLiveData != null) {
                        offerLiveData.observe(fragment.getViewLifecycleOwner(), new PreOrderCountObserver<>(countView, fragment));
                    }
                }
            }
        }
        // The included error page is bound last, after its state, visibility and listener have
        // been set above.
        executeBindingsOn(this.layoutStubError);
    }

    /**
     * Reports pending work while either flag word is non-zero or the error page still has unbound
     * changes; the include is checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((mDirtyFlags != 0L) || (mDirtyFlagsExtra != 0L)) {
                return true;
            }
        }
        if (this.layoutStubError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Resets the flags to only the full-rebind bit, which every mask includes, and invalidates the
     * error page as well before asking for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
            mDirtyFlagsExtra = 0L;
        }
        this.layoutStubError.invalidateAll();
        requestRebind();
    }

    /**
     * Index 2 takes the fragment and marks 0x40; index 8 takes the view model and marks 0x20. Any
     * other index returns false and changes nothing. An object of the wrong type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(final int index, @Nullable final Object object) {
        boolean variableSet = true;
        switch (index) {
            case 2: {
                this.fragment = (OfferFragment) object;
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                notifyPropertyChanged(2);
                requestRebind();
                break;
            }
            case 8: {
                final OfferFragmentVM vm = (OfferFragmentVM) object;
                // Registers the view model as observable local id 5, so its own change
                // notifications reach onFieldChangeViewModel.
                updateRegistration(5, vm);
                this.viewModel = vm;
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                notifyPropertyChanged(8);
                requestRebind();
                break;
            }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sends a change from local id 0 to 5, the ids used in the registration calls, to the handler
     * that sets the matching dirty bit; an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onFieldChangeShop(object, fieldId);
            }
            case 1: {
                return onFieldChangeOffer(object, fieldId);
            }
            case 2: {
                return onFieldChangeFavorite(object, fieldId);
            }
            case 3: {
                return onFieldChangeAuthState(object, fieldId);
            }
            case 4: {
                return onFieldChangePreOrderInfo(object, fieldId);
            }
            case 5: {
                return onFieldChangeViewModel(object, fieldId);
            }
        }
        return false;
    }

    /**
     * Each handler marks its bit only for fieldId 0 and returns true; any other field id returns
     * false and leaves the flags as they are.
     */
    private boolean onFieldChangeShop(final Object object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeOffer(final Object object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeFavorite(final Object object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeAuthState(final Object object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangePreOrderInfo(final Object object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change on the view model itself sets 0x20, which every LiveData mask includes. So the next
     * pass recomputes every section and re-registers each LiveData from the current view model
     * fields.
     */
    private boolean onFieldChangeViewModel(final Object object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the error page, so the outer binding and the included one share one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutStubError.setLifecycleOwner(lifecycleOwner);
    }

}
