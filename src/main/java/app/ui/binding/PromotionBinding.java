/*
 * Drives the promotion details screen from PromotionFragmentVM. The view model and three LiveData
 * sources each own one dirty bit, set by setVariable or onFieldChange: an image source built from
 * a flow, the screen state, and the promotion. executeBindings takes and clears those bits, then
 * re-reads only the sources whose own bit, the view-model bit or the full-refresh bit is set, and
 * pushes text, visibility and list setup into the views. An included error page binding shares its
 * lifecycle owner, invalidation and pending state with this one, gets the screen state, and sends
 * its retry click back through onClick to the view model.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.FlowLiveDataConversions;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import io.uployal.drofabeer.R;

import app.data.api.responses.embedded.common.conditions.PromotionConditions;
import app.data.api.responses.embedded.common.dates.DateRange;
import app.data.api.responses.embedded.promotion.PromotionDetails;
import app.extensions.CoreExtensionsKt;
import app.generated.callback.PromotionClickListener;
import app.ui.common.adapters.ImageSourceBindingAdapters;
import app.presentation.views.adapters.NewsFeedRecyclerAdapter;
import app.ui.common.adapters.ProgressBarBindingAdapters;
import app.ui.common.adapters.PromotionBindingAdapters;
import app.ui.common.adapters.SwipeRefreshBindingAdapters;
import app.presentation.views.recycler.decoration.SpacingItemDecoration;
import app.presentation.views.recycler.layout.GridLayoutMode;
import app.presentation.views.recycler.layout.LinearLayoutMode;
import app.ui.state.AuthViewAction;
import app.ui.state.AuthViewState;
import app.ui.state.ImageSource;
import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum;
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM;

public class PromotionBinding extends PromotionBindingBase implements PromotionClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final MaterialTextView amountText;
    public final ErrorPageStubBinding errorStub;
    public final FrameLayout errorContainer;
    /**
     * Bits 1, 2, 4 and 8 mark the image source, screen state, promotion and view model as changed,
     * and bit 16 marks a full refresh; the field is read and cleared under this object's lock.
     */
    public long mDirtyFlags;
    /**
     * Single listener created with id 1 and handed to the error page, so its clicks land in
     * onClick.
     */
    public final View.OnClickListener clickListener;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included error page gets the same owner, so its LiveData observations follow this
        // screen's lifecycle.
        this.errorStub.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the error page counts too, because its bindings only run when this
        // binding executes.
        if (this.errorStub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 16 alone. The masks 0x19, 0x1a and 0x1c all include 16, so
            // the next pass re-reads every source and also runs the one-time list setup.
            this.mDirtyFlags = 16;
        }
        this.errorStub.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0, 1 and 2 come from
        // updateLiveDataRegistration in executeBindings, and 3 from updateRegistration in
        // setVariable.
        if (localFieldId == 0) {
            return onChangeImageSource((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelScreenState((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelPromotion((LiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeViewModel((PromotionFragmentVM) object, fieldId);
    }

    private boolean onChangeImageSource(LiveData<ImageSource> livedata, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks the source dirty; any other
        // property id returns false and triggers no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelScreenState(LiveData<AuthViewState<kotlin.Unit>> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelPromotion(LiveData<PromotionDetails> livedata, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModel(PromotionFragmentVM promotionFragmentVM, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Id 8 is the view model. Registering it in slot 3 and setting bit 8 makes the next pass
        // re-read all three LiveData sources from the new instance.
        if (8 == variableId) {
            PromotionFragmentVM promotionFragmentVM = (PromotionFragmentVM) obj;
            updateRegistration(3, promotionFragmentVM);
            this.viewModel = promotionFragmentVM;
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    public PromotionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Sixteen views are mapped; the error page include and the image view id are declared in
        // the static block below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private PromotionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 4, (MaterialTextView) bindings[9], (MaterialTextView) bindings[10], (RecyclerView) bindings[11], (MaterialTextView) bindings[6], (LinearLayoutCompat) bindings[12], (RecyclerView) bindings[13], (LinearLayoutCompat) bindings[7], (SwipeRefreshLayout) bindings[0], (AppCompatImageView) bindings[15], (FrameLayout) bindings[4], (MaterialTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        datesText.setTag(null);
        tipText.setTag(null);
        descriptionList.setTag(null);
        this.errorContainer = (FrameLayout) bindings[1];
        this.errorContainer.setTag(null);
        this.errorStub = (ErrorPageStubBinding) bindings[14];
        if (this.errorStub != null) {
            // The included binding is attached as a child, so its rebind requests go through this
            // binding.
            setContainedBinding(this.errorStub);
        }
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.scrollView = (NestedScrollView) bindings[3];
        this.scrollView.setTag(null);
        amountText = (MaterialTextView) bindings[8];
        amountText.setTag(null);
        titleText.setTag(null);
        detailsContainer.setTag(null);
        offersList.setTag(null);
        amountContainer.setTag(null);
        refreshLayout.setTag(null);
        imageContainer.setTag(null);
        typeText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new PromotionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Only the local copy changes after this point; bits ORed in below steer this pass
            // only and never reach the field.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PromotionFragmentVM viewModel = this.viewModel;
        ImageSource imageSource = null;
        AuthViewState<kotlin.Unit> screenState = null;
        boolean refreshing = false;
        int errorVisibility = 0;
        int progressVisibility = 0;
        int contentVisibility = 0;
        PromotionDetails promotion = null;
        boolean hasConditions = false;
        String amount = null;
        String title = null;
        String usageTip = null;
        String formattedAmount = null;
        String datesRange = null;
        int descriptionVisibility = 0;
        int datesVisibility = 0;
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData imageSourceData;
                if (viewModel != null) {
                    // A new LiveData is built from the flow on each pass that re-reads this
                    // source, scoped to the context from viewModelContext; registering it in slot
                    // 0 replaces the previous observation in that slot.
                    imageSourceData = FlowLiveDataConversions.asLiveData(viewModel.imageSourceFlow, CoreExtensionsKt.viewModelContext(viewModel));
                } else {
                    imageSourceData = null;
                }
                updateLiveDataRegistration(0, imageSourceData);
                if (imageSourceData != null) {
                    imageSource = (ImageSource) imageSourceData.getValue();
                }
            }
            long screenStateDirty = dirtyFlags & 0x1aL;
            if (screenStateDirty != 0L) {
                LiveData<AuthViewState<kotlin.Unit>> screenStateData;
                if (viewModel != null) {
                    screenStateData = viewModel.screenState;
                } else {
                    screenStateData = null;
                }
                updateLiveDataRegistration(1, screenStateData);
                if (screenStateData != null) {
                    screenState = screenStateData.getValue();
                }
                boolean error;
                boolean loading;
                boolean content;
                if (screenState != null) {
                    refreshing = screenState.isRefreshing();
                    error = screenState.isError;
                    // Pull-to-refresh does not count as loading. With isLoading and refreshing
                    // both true, loading is false and, without an error, content is true, so the
                    // content stays visible under the swipe spinner instead of the progress bar.
                    loading = screenState.isLoading && !refreshing;
                    content = !loading && !error;
                } else {
                    // With no state yet, the error, progress and content views all become GONE and
                    // refreshing is off.
                    content = false;
                    loading = false;
                    error = false;
                    refreshing = false;
                }
                if (screenStateDirty != 0L) {
                    // These bits go only into the local copy; of the bits added in this method,
                    // only 0x40 is read again later.
                    dirtyFlags |= error ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= loading ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= content ? 256L : 128L;
                }
                errorVisibility = error ? View.VISIBLE : View.GONE;
                progressVisibility = loading ? View.VISIBLE : View.GONE;
                contentVisibility = content ? View.VISIBLE : View.GONE;
            }
            long promotionDirty = dirtyFlags & 0x1cL;
            if (promotionDirty != 0L) {
                LiveData promotionData;
                if (viewModel != null) {
                    promotionData = viewModel.promotion;
                } else {
                    promotionData = null;
                }
                updateLiveDataRegistration(2, promotionData);
                if (promotionData != null) {
                    promotion = (PromotionDetails) promotionData.getValue();
                }
                boolean oneTime;
                PromotionConditions conditions;
                String description;
                // A null promotion leaves title, conditions and description null and oneTime
                // false, so the multiple-times tip shows and the dates, description and amount
                // views hide.
                if (promotion != null) {
                    oneTime = promotion.isOneTime();
                    title = promotion.getTitle();
                    conditions = promotion.getConditions();
                    description = promotion.getDescription();
                } else {
                    oneTime = false;
                    title = null;
                    conditions = null;
                    description = null;
                }
                hasConditions = conditions != null;
                boolean descriptionEmpty = TextUtils.isEmpty(description);
                if (promotionDirty != 0L) {
                    dirtyFlags |= oneTime ? 1024L : 512L;
                }
                // Bit 0x40 tells the amount check below that the promotion has conditions.
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= hasConditions ? 0x40L : 0x20L;
                }
                DateRange dateRange;
                if (conditions != null) {
                    amount = conditions.getAmount();
                    dateRange = conditions.getDateRange();
                } else {
                    amount = null;
                    dateRange = null;
                }
                // The tip depends on oneTime alone: true selects promotion_tip_one_time, while
                // false or no promotion selects promotion_tip_multiple_times.
                usageTip = oneTime ? tipText.getResources().getString(R.string.promotion_tip_one_time)
                        : tipText.getResources().getString(R.string.promotion_tip_multiple_times);
                boolean hasDescription = !descriptionEmpty;
                // The amount string is formatted even when the amount is null; whether the amount
                // row shows is decided separately below.
                formattedAmount = amountText.getResources().getString(R.string.format_string_currency, amount);
                boolean hasDateRange = dateRange != null;
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= hasDescription ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= hasDateRange ? 262144L : 131072L;
                }
                String dateTo;
                String dateFrom;
                if (dateRange != null) {
                    dateTo = dateRange.getTo();
                    dateFrom = dateRange.getFrom();
                } else {
                    dateTo = null;
                    dateFrom = null;
                }
                // TextUtils.isEmpty treats a null description and an empty one alike, so both hide
                // the description list.
                descriptionVisibility = hasDescription ? View.VISIBLE : View.GONE;
                datesVisibility = hasDateRange ? View.VISIBLE : View.GONE;
                // As with the amount, the dates text is always formatted; a missing range only
                // hides the dates view.
                datesRange = datesText.getResources().getString(R.string.format_string_dates_range, dateFrom, dateTo);
            }
        }
        boolean hasAmount;
        if ((dirtyFlags & 0x40L) != 0L) {
            // Example: conditions with amount "50" set 0x40 and make hasAmount true, so the amount
            // row shows. An empty amount string, or no conditions, leaves it false and the row
            // GONE.
            hasAmount = !TextUtils.isEmpty(amount);
        } else {
            hasAmount = false;
        }
        long amountDirty = dirtyFlags & 0x1cL;
        int amountVisibility;
        if (amountDirty != 0L) {
            // The amount row needs both conditions and a non-empty amount.
            if (!hasConditions) {
                hasAmount = false;
            }
            if (amountDirty != 0L) {
                dirtyFlags |= hasAmount ? 65536L : 32768L;
            }
            amountVisibility = hasAmount ? View.VISIBLE : View.GONE;
        } else {
            amountVisibility = 0;
        }
        // All promotion-driven views are written together whenever the promotion, the view model
        // or a full refresh is dirty.
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(datesText, datesRange);
            datesText.setVisibility(datesVisibility);
            TextViewBindingAdapter.setText(tipText, usageTip);
            descriptionList.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(amountText, formattedAmount);
            TextViewBindingAdapter.setText(titleText, title);
            amountContainer.setVisibility(amountVisibility);
            // The promotion is passed even when it is null.
            PromotionBindingAdapters.setPromotionImage(imageContainer, promotion);
            TextView view = typeText;
            PromotionTypeEnum type;
            if (promotion != null) {
                type = promotion.getType();
            } else {
                type = null;
            }
            String typeString = null;
            if (type != null) {
                // The cases follow the declaration order of the PromotionTypeEnum constants, so
                // reordering those constants changes which string is shown; each string takes
                // promotion.getValue() as its argument.
                switch (type.ordinal()) {
                    case 0:
                        typeString = view.getContext().getString(R.string.promotion_text_type_offer_discount, promotion.getValue());
                        break;
                    case 1:
                        typeString = view.getContext().getString(R.string.promotion_text_type_offer_cash_back, promotion.getValue());
                        break;
                    case 2:
                        typeString = view.getContext().getString(R.string.promotion_text_type_receipt_discount, promotion.getValue());
                        break;
                    case 3:
                        typeString = view.getContext().getString(R.string.promotion_text_type_receipt_cash_back, promotion.getValue());
                        break;
                    case 4:
                        typeString = view.getContext().getString(R.string.promotion_text_type_category_discount, promotion.getValue());
                        break;
                    case 5:
                        typeString = view.getContext().getString(R.string.promotion_text_type_category_cash_back, promotion.getValue());
                        break;
                    default:
                        typeString = null;
                        break;
                }
            }
            // A null type, or an ordinal without a case, sets null and clears any earlier type
            // text.
            view.setText(typeString);
        }
        // Bit 16 is set only by invalidateAll, so the list setup and the retry listener are
        // applied once per full invalidate, not on each data change.

        if ((dirtyFlags & 0x10L) != 0L) {
            NewsFeedRecyclerAdapter.setHasFixedSize(descriptionList, true);
            NewsFeedRecyclerAdapter.setLayoutMode(descriptionList, new LinearLayoutMode());
            NewsFeedRecyclerAdapter.setNestedScrolling(descriptionList, false);
            // Retry clicks on the error page go to onClick, which posts a load action to the view
            // model.
            errorStub.setClickListener(clickListener);
            // Not of fixed size: the offers' page can come after the screen is laid out, and the list must grow then.
            NewsFeedRecyclerAdapter.setHasFixedSize(offersList, false);
            RecyclerView view = offersList;
            // Item spacing comes from the unit_dp_16, unit_dp_0 and unit_dp_4 dimensions, passed
            // in that order.
            float spacing = view.getResources().getDimension(R.dimen.unit_dp_16);
            float edgeSpacing = offersList.getResources().getDimension(R.dimen.unit_dp_0);
            float innerSpacing = offersList.getResources().getDimension(R.dimen.unit_dp_4);
            NewsFeedRecyclerAdapter.setItemDecoration(view, new SpacingItemDecoration(spacing, edgeSpacing, innerSpacing));
            NewsFeedRecyclerAdapter.setLayoutMode(offersList, new GridLayoutMode(2));
            NewsFeedRecyclerAdapter.setNestedScrolling(offersList, false);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // The error page gets both the state and its visibility here; its own bindings run
            // through executeBindingsOn at the end of this method.
            errorStub.setState(screenState);
            errorStub.setErrorVisibility(errorVisibility);
            ProgressBarBindingAdapters.setVisibility(progressBar, progressVisibility);
            scrollView.setVisibility(contentVisibility);
            // Refreshing comes from isRefreshing, so the swipe spinner stops once the state is no
            // longer refreshing.
            SwipeRefreshBindingAdapters.setRefreshing(refreshLayout, refreshing);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Re-applied on image source, view model or full-refresh changes; a null image source
            // is passed as it is.
            ImageSourceBindingAdapters.setImageSource(detailsContainer, imageSource);
        }
        // Runs after the error page's state and visibility were set above, so it binds them in
        // this same pass.
        executeBindingsOn(errorStub);
    }

    @Override
    public final void onClick(int i, View view) {
        PromotionFragmentVM promotionFragmentVM = this.viewModel;
        boolean hasViewModel = promotionFragmentVM != null;
        // With no view model bound the click is ignored; the listener id is not checked because
        // this class creates only one listener.
        if (hasViewModel) {
            // Posting Load to viewAction is the only effect of a retry click here.
            promotionFragmentVM.viewAction.setValue(AuthViewAction.Load.INSTANCE
);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includedLayouts;
        // The view at binding index 1, the error container, includes layout_stub_error_page, whose
        // binding is stored at index 14.
        includedLayouts.setIncludes(1, new String[]{"layout_stub_error_page"}, new int[]{14}, new int[]{R.layout.layout_stub_error_page});
        sViewsWithIds = new SparseIntArray();
        // thumb_image_view has an id but no expression; it maps to index 15 so the constructor can
        // pass it to the base class.
        sViewsWithIds.put(R.id.thumb_image_view, 15);
    }
}
