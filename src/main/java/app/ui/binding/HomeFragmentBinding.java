/*
 * Binds the home screen layout to a HomeFragmentVM. The constructor maps 39 view slots, casts them
 * into inherited and local view fields, links two included bindings (an error list and an empty
 * page) and schedules a full rebind. Change callbacks from four LiveData sources, the empty-page
 * binding and the view model each set one bit in mDirtyFlags. executeBindings snapshots and clears
 * those bits, re-reads only the sources whose bits are set, updates the matching views, then runs
 * the included bindings. setLifecycleOwner and invalidateAll also forward to both included
 * bindings.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.FlowLiveDataConversions;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.extensions.CoreExtensionsKt;
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem;
import app.data.model.consumer.rank.ShopItem;
import app.loyalty.client.dlp.data.db.entities.embedded.shop.permissions.ShopPermissions;
import core.app.modules.domain.models.remote.dto.shop.Shop;
import app.presentation.state.ImageSource;
import app.presentation.views.adapters.NewsFeedRecyclerAdapter;
import app.presentation.views.adapters.NewsFeedStateAdapter;
import app.presentation.adapters.TextBindingAdapters;
import app.presentation.views.progress.ProgressWheelAdapters;
import app.presentation.views.recycler.decoration.SpacingItemDecoration;
import app.presentation.views.recycler.layout.GridLayoutMode;
import app.presentation.views.recycler.layout.ScaleTransformation;

import ua.com.wl.presentation.screens.home.HomeFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

public class HomeFragmentBinding extends BaseHomeBinding {

    /**
     * Declares that the view at slot 8 hosts two included layouts whose bindings land at slots 16
     * and 17; mapBindings reads this in the public constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 38, for views that mapBindings finds by id rather than by a
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat balanceLayout;
    public final MaterialTextView balanceCurrencyView;
    public final ConstraintLayout consumerLayout;
    public final MaterialTextView balanceView;
    public final MaterialTextView shopSelectorTitleView;
    public final FrameLayout errorContainer;
    /**
     * Binding of the included error list at slot 16; executeBindings feeds it the ui-state
     * visibility and value.
     */
    public final MessageItemBinding errorStub;
    public final ProgressBar progressBar;
    // bits 0-5 mark changed observables/variables, 6 marks a full rebind
    public long mDirtyFlags;

    static {
        // Sized 39, like the array mapBindings fills, so it covers slots 0 to 38.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(8,
                new String[]{"layout_stub_error_list", "layout_stub_empty_page"},
                new int[]{16, 17}, new int[]{io.uployal.drofabeer.R.layout.layout_stub_error_list, io.uployal.drofabeer.R.layout.layout_stub_empty_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.uployal.drofabeer.R.id.scroll_view, 18);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.consumer_layout, 19);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.rank_title_text_view, 20);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.balance_layout, 21);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.shops_layout, 22);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.shops_image_view, 23);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.news_feed_layout, 24);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.news_feed_text_view, 25);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.news_feed_more_text_view, 26);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.novelties_layout, 27);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.novelties_text_view, 28);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.novelties_more_text_view, 29);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.promotions_layout, 30);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.promotions_text_view, 31);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.promotions_more_text_view, 32);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.coupons_layout, 33);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.coupons_text_view, 34);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.coupons_more_text_view, 35);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.booking_text_view, 36);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.book_button, 37);
        sViewsWithIds.put(io.uployal.drofabeer.R.id.cart_space_view, 38);
    }

    public HomeFragmentBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and fills a 39-entry array: tagged views at their
        // slot, included layouts as child bindings at 16 and 17, and id-only views at 18 to 38.
        this(component, view, ViewDataBinding.mapBindings(component, view, 39, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent component, View view, Object[] objects) {
        // Local field count 6 matches the registration ids 0 to 5 used by
        // updateLiveDataRegistration, updateRegistration and onFieldChange, so adding an
        // observable means raising this count and giving it a new dirty bit.
        super(component, view, 6,
                (MaterialCardView) objects[21], (MaterialButton) objects[37],
                (MaterialCardView) objects[15], (MaterialTextView) objects[36],
                (View) objects[38], (MaterialCardView) objects[19],
                (LinearLayoutCompat) objects[10], (LinearLayoutCompat) objects[33],
                (MaterialTextView) objects[35], (RecyclerView) objects[14],
                (MaterialTextView) objects[34], (LinearLayoutCompat) objects[24],
                (MaterialTextView) objects[26], (RecyclerView) objects[11],
                (MaterialTextView) objects[25], (LinearLayoutCompat) objects[27],
                (MaterialTextView) objects[29], (RecyclerView) objects[12],
                (MaterialTextView) objects[28], (LinearLayoutCompat) objects[30],
                (MaterialTextView) objects[32], (RecyclerView) objects[13],
                (MaterialTextView) objects[31], (MaterialTextView) objects[5],
                (MaterialTextView) objects[20], (ProgressWheel) objects[4],
                (NestedScrollView) objects[18], (AppCompatImageView) objects[23],
                (RelativeLayout) objects[22], (EmptyPageStub) objects[17],
                (SwipeRefreshLayout) objects[0]);
        // -1 sets every bit only for the span of the constructor; invalidateAll at the end
        // replaces it with the full-rebind bit 0x40.
        mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings matched on, leaving those
        // tag slots free for other use.
        this.balanceCard.setTag(null);
        this.bookButton.setTag(null);
        this.newsFeedRecyclerView.setTag(null);
        this.balanceLayout = (LinearLayoutCompat) objects[1];
        this.balanceLayout.setTag(null);
        this.balanceCurrencyView = (MaterialTextView) objects[2];
        this.balanceCurrencyView.setTag(null);
        this.consumerLayout = (ConstraintLayout) objects[3];
        this.consumerLayout.setTag(null);
        this.balanceView = (MaterialTextView) objects[6];
        this.balanceView.setTag(null);
        this.shopSelectorTitleView = (MaterialTextView) objects[7];
        this.shopSelectorTitleView.setTag(null);
        this.errorContainer = (FrameLayout) objects[8];
        this.errorContainer.setTag(null);
        this.errorStub = (MessageItemBinding) objects[16];
        // setContainedBinding links the child to this binding; it is skipped when slot 16 came
        // back null.
        if (this.errorStub != null) {
            setContainedBinding(this.errorStub);
        }

        this.progressBar = (ProgressBar) objects[9];
        this.progressBar.setTag(null);
        this.noveltiesRecyclerView.setTag(null);
        this.promotionsRecyclerView.setTag(null);
        this.couponsRecyclerView.setTag(null);
        this.shopNameView.setTag(null);
        this.progressWheel.setTag(null);
        // emptyStub is an inherited field and is linked as a child in the same way as errorStub.
        ViewDataBinding emptyStubBinding = emptyStub;
        if (emptyStubBinding != null) {
            setContainedBinding(emptyStubBinding);
        }
        this.swipeRefresh.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        view.setTag(io.uployal.drofabeer.R.id.dataBinding, this);
        // Schedules the first pass. With no view model yet, every LiveData is null, so the balance
        // card is hidden, balanceLayout shows, consumerLayout is hidden and the balance reads "0".
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so a change reported while views are being
        // updated sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        HomeFragmentVM homeViewModel = viewModel;

        float progressValue = 0.0F;
        int selectorVisible;
        ImageSource imageSource;
        int errorContainerVisible;
        String rankText;
        int consumerVisible;
        String balanceText;
        int rankVisible;
        String currency;
        String progressText;
        String selectorText;
        // 123 is bits 0x1, 0x2, 0x8, 0x10, 0x20 and 0x40, every bit except the empty-page bit 0x4.
        // When only that bit is set, all reads and view updates are skipped and only the included
        // bindings run at the end.
        if ((123L & dirtyFlags) != 0L) {
            // 97 is the shop bit 0x1 plus the view model 0x20 and full rebind 0x40, so a new view
            // model or a full pass also re-reads the shop.
            if ((97L & dirtyFlags) != 0L) {
                LiveData<Shop> shopLiveData = homeViewModel != null ? homeViewModel.shop : null;

                // Registering under id 0 replaces whatever LiveData was observed there before, so
                // a swapped view model's old shop stops triggering this binding.
                updateLiveDataRegistration(0, shopLiveData);
                Shop shop = shopLiveData != null ? shopLiveData.getValue() : null;

                ShopPermissions flags = shop != null ? shop.permissions : null;
                selectorText = shop != null ? shop.name : null;
                // safeUnbox turns a missing shop, missing permissions or a null flag into false,
                // so pre-order availability alone decides the card's visibility.
                boolean hasShop = safeUnbox(flags != null ? flags.isPreOrderAvailable : null);

                if ((97L & dirtyFlags) != 0L) {
                    dirtyFlags |= hasShop ? 0x100L : 0x80L;
                }

                // Without enabled flags the balance card is hidden, including when no shop is
                // loaded yet.
                selectorVisible = hasShop ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders are never applied, even though 0 equals View.VISIBLE, because
                // each view update below is guarded by the same mask that skipped this branch.
                selectorText = null;
                selectorVisible = 0;
            }
            // 98 covers the ui state 0x2 together with the view model and full-rebind bits.
            if ((98L & dirtyFlags) != 0L) {
                // asLiveData wraps the view model's uiState flow using the context from
                // viewModelContext, and registration id 1 then observes the resulting LiveData.
                LiveData uiState = (homeViewModel != null) ?
                        FlowLiveDataConversions.asLiveData(homeViewModel.uiState, CoreExtensionsKt.viewModelContext(homeViewModel)) : null;

                updateLiveDataRegistration(1, uiState);

                imageSource = uiState != null ? (ImageSource) uiState.getValue() : null;
                // A null state counts as no error, so the error container stays GONE until a state
                // arrives.
                boolean isError = imageSource != null && imageSource.isError;
                if ((98L & dirtyFlags) != 0L) {
                    dirtyFlags |= isError ? 0x400L : 0x200L;
                }
                errorContainerVisible = isError ? View.VISIBLE : View.GONE;
            } else {
                imageSource = null;
                errorContainerVisible = 0;
            }
            // 104 covers the rank 0x8 together with the view model and full-rebind bits.
            if ((104L & dirtyFlags) != 0L) {
                LiveData<ShopItem> rank = homeViewModel != null ? homeViewModel.rank : null;

                updateLiveDataRegistration(3, rank);

                ShopItem item = rank != null ? rank.getValue() : null;

                // consumer and hasRank are always opposite, so exactly one of balanceLayout and
                // consumerLayout is visible after this block. For example, a null rank shows
                // balanceLayout, hides consumerLayout and sets progress 0.
                boolean consumer = item == null;
                boolean hasRank = item != null;
                if ((104L & dirtyFlags) != 0L) {
                    dirtyFlags |= consumer ? 0x1000L : 0x800L;
                }
                if ((104L & dirtyFlags) != 0L) {
                    dirtyFlags |= hasRank ? 0x4000L : 0x2000L;
                }

                // The rank title is later shown in shopNameView.
                rankText = item != null ? item.title : null;
                progressValue = item != null ? item.getProgress() : 0;
                consumerVisible = consumer ? View.VISIBLE : View.GONE;
                rankVisible = hasRank ? View.VISIBLE : View.GONE;
                // The text is formatted from the same float that drives the wheel, through the
                // format_double_non_decimals string, so both agree; with no rank, it formats 0.
                progressText = progressWheel.getResources().getString(io.uployal.drofabeer.R.string.format_double_non_decimals, progressValue);
            } else {
                progressText = null;
                rankText = null;
                rankVisible = 0;
                consumerVisible = 0;
            }
            // 112 covers the balance 0x10 together with the view model and full-rebind bits.
            if ((112L & dirtyFlags) != 0L) {
                LiveData<BalanceItem> consumer = homeViewModel != null ? homeViewModel.consumer : null;
                updateLiveDataRegistration(4, consumer);

                BalanceItem balanceItem = consumer != null ? consumer.getValue() : null;

                Long consumerAmount = balanceItem != null ? balanceItem.balance : null;
                currency = balanceItem != null ? balanceItem.currency : null;
                // A missing item or a null balance renders as "0"; a balance of 1250 renders as
                // "1250", with no grouping or decimals.
                balanceText = Long.toString(consumerAmount != null ? consumerAmount : 0);
            } else {
                balanceText = null;
                currency = null;
            }
        } else {
            // Reached only when the pass was triggered by the empty-page bit alone; none of the
            // view updates below run in that case.
            selectorText = null;
            selectorVisible = 0;
            balanceText = null;
            rankVisible = 0;
            rankText = null;
            imageSource = null;
            errorContainerVisible = 0;
            progressText = null;
            progressValue = 0;
            consumerVisible = 0;
            currency = null;
        }

        if ((97L & dirtyFlags) != 0L) {
            // The card's visibility follows the pre-order flag, not whether a shop exists. The
            // title gets the shop name, with the shop_selector_title string passed as the default.
            balanceCard.setVisibility(selectorVisible);
            TextBindingAdapters.setTextOrDefault(shopSelectorTitleView, selectorText, shopSelectorTitleView.getResources().getString(io.uployal.drofabeer.R.string.shop_selector_title));
        }

        if ((98L & dirtyFlags) != 0L) {
            // Every view tied to the ui state receives the same ImageSource value, null included.
            NewsFeedStateAdapter.bindContent(bookButton, imageSource);
            // The included error binding gets the visibility constant through setCount and the
            // state through setImageSource. Its own pending bindings are flushed by
            // executeBindingsOn at the end of this method.
            errorStub.setCount(errorContainerVisible);

            errorStub.setImageSource(imageSource);


            NewsFeedStateAdapter.bindProgress(progressBar, imageSource);
            NewsFeedStateAdapter.bindRefreshing(swipeRefresh, imageSource);
        }

        // Bit 0x40 alone: layout mode, spacing and nested scrolling of the four lists are set only
        // on a full rebind, so setting a new view model does not rebuild them.
        if ((64L & dirtyFlags) != 0L) {

            // The news feed and coupons lists use a 0.9 scale transformation, novelties 0.85 and
            // promotions a two-column grid. All four share spacing built from the same three
            // dimension resources and have nested scrolling turned off.
            NewsFeedRecyclerAdapter.setLayoutMode(newsFeedRecyclerView, new ScaleTransformation(0.9D));
            NewsFeedRecyclerAdapter.setItemDecoration(newsFeedRecyclerView, new SpacingItemDecoration(
                    newsFeedRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    newsFeedRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    newsFeedRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_4)));
            NewsFeedRecyclerAdapter.setNestedScrolling(newsFeedRecyclerView, false);


            NewsFeedRecyclerAdapter.setLayoutMode(noveltiesRecyclerView, new ScaleTransformation(0.85D));
            NewsFeedRecyclerAdapter.setItemDecoration(noveltiesRecyclerView, new SpacingItemDecoration(
                    noveltiesRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    noveltiesRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    noveltiesRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_4)));
            NewsFeedRecyclerAdapter.setNestedScrolling(noveltiesRecyclerView, false);


            NewsFeedRecyclerAdapter.setLayoutMode(promotionsRecyclerView, new GridLayoutMode(2));
            NewsFeedRecyclerAdapter.setItemDecoration(promotionsRecyclerView, new SpacingItemDecoration(
                    promotionsRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    promotionsRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    promotionsRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_4)));
            NewsFeedRecyclerAdapter.setNestedScrolling(promotionsRecyclerView, false);


            NewsFeedRecyclerAdapter.setLayoutMode(couponsRecyclerView, new ScaleTransformation(0.9D));
            NewsFeedRecyclerAdapter.setItemDecoration(couponsRecyclerView, new SpacingItemDecoration(
                    couponsRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    couponsRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_0),
                    couponsRecyclerView.getResources().getDimension(io.uployal.drofabeer.R.dimen.unit_dp_4)));
            NewsFeedRecyclerAdapter.setNestedScrolling(couponsRecyclerView, false);

        }
        if ((104L & dirtyFlags) != 0L) {
            // balanceLayout follows the no-rank flag and consumerLayout follows the has-rank flag.
            balanceLayout.setVisibility(consumerVisible);
            consumerLayout.setVisibility(rankVisible);
            TextViewBindingAdapter.setText(shopNameView, rankText);
            progressWheel.setProgressValue(progressValue);
            ProgressWheelAdapters.setProgressText(progressWheel, progressText);

        }
        if ((112L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(balanceCurrencyView, currency);
            TextViewBindingAdapter.setText(balanceView, balanceText);

        }

        // Included bindings run last, so they apply the values set on them earlier in this same
        // pass.
        executeBindingsOn(errorStub);
        executeBindingsOn(emptyStub);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, then each included binding, so a pending change in
        // either child keeps the whole screen pending.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if ((errorStub.hasPendingBindings())
                || (emptyStub.hasPendingBindings())) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced by 0x40, which every data mask in
            // executeBindings includes, so the next pass re-reads all sources anyway.
            mDirtyFlags = 64L;
        }
        errorStub.invalidateAll();
        emptyStub.invalidateAll();

        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id: 0 shop, 1 ui state, 2 empty page, 3 rank, 4
        // balance, 5 view model; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShop((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelUiState((LiveData) object, fieldId);
            case 2:
                return onChangeEmptyStub((EmptyPageStub) object, fieldId);
            case 3:
                return onChangeViewModelRank((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelConsumer((LiveData) object, fieldId);
            case 5:
                return onChangeViewModel((HomeFragmentVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShop(LiveData<Shop> object, int fieldId) {
        // Only field id 0, the whole-value notification that LiveData changes arrive with, marks
        // the bit. Returning true lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUiState(LiveData<ImageSource> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyStub(EmptyPageStub object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRank(LiveData<ShopItem> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConsumer(LiveData<BalanceItem> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(HomeFragmentVM object, int fieldId) {
        // A whole-object change of the view model sets 0x20, which every data mask includes, so
        // all four LiveData sources are read and registered again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Variable id 8 is the only one this layout accepts; any other id returns false and leaves
        // all state untouched.
        if (8 == variableId) {
            HomeFragmentVM homeViewModel = (HomeFragmentVM) variable;
            // Registering under id 5 means later whole-object notifications from this view model
            // reach onChangeViewModel.
            updateRegistration(5, homeViewModel);
            viewModel = homeViewModel;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(8);
            // The rebind is scheduled rather than run inline, so the view model is read on the
            // next executeBindings.
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included bindings observe their own LiveData under the
        // same lifecycle as this screen.
        errorStub.setLifecycleOwner(lifecycleOwner);
        emptyStub.setLifecycleOwner(lifecycleOwner);
    }
}
