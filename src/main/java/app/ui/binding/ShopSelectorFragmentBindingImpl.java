/*
 * Binds the shop selector screen to a state flow on its view model. Each ImageSource state drives
 * the progress bar, the list content, the refresh indicator, an included error stub and an
 * included empty-search stub. Bits 1 (state), 2 (view model) and 4 (full invalidation) mark work,
 * and executeBindings turns the state into visibilities, pushes them into the views and both
 * included bindings, then runs those bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.uployal.drofabeer.R;
import app.extensions.CoreExtensionsKt;
import app.presentation.state.ImageSource;
import app.presentation.views.adapters.NewsFeedRecyclerAdapter;
import app.presentation.views.adapters.NewsFeedStateAdapter;
import app.presentation.views.recycler.decoration.SpacingItemDecoration;
import app.presentation.views.recycler.layout.LinearLayoutMode;
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM;

public class ShopSelectorFragmentBindingImpl extends ShopSelectorFragmentBinding  {

    /**
     * Six binding slots; slot 1, the loading FrameLayout, includes the error-list stub as slot 4
     * and the empty-search stub as slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_stub_error_list", "layout_stub_empty_search"},
                        new int[]{4, 5},
                        new int[]{R.layout.layout_stub_error_list, R.layout.layout_stub_empty_search});
    }
    public final FrameLayout loadingContainer;
    public final MessageItemBinding errorStub;
    public final EmptyStubBinding emptyStub;
    public final ProgressBar loadingProgress;
    public long dirtyFlags;

    public ShopSelectorFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ShopSelectorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 the SwipeRefreshLayout root, 1 the loading container, 2 the progress bar, 3
        // the shop list, and 4 and 5 the included stub bindings.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.dirtyFlags = -1;
        this.loadingContainer = (FrameLayout) bindings[1];
        this.loadingContainer.setTag(null);
        this.errorStub = (MessageItemBinding) bindings[4];
        // Making the stub a contained binding routes the rebinds it requests through this binding.
        setContainedBinding(this.errorStub);
        this.emptyStub = (EmptyStubBinding) bindings[5];
        setContainedBinding(this.emptyStub);
        this.loadingProgress = (ProgressBar) bindings[2];
        this.loadingProgress.setTag(null);
        this.shopList.setTag(null);
        this.swipeRefresh.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopSelectorFragmentVM viewModel = this.viewModel;
        ImageSource viewModelViewStateD = null;
        int emptyVisibility = View.GONE;
        boolean viewStateLoaded;
        int errorVisibility;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<ImageSource> viewModelViewState;
            if (viewModel != null) {
                // The flow is converted in the view model's context, and registering the result in
                // slot 0 means each emitted state sets bit 1 and schedules a pass.
                viewModelViewState = FlowLiveDataConversions.asLiveData(viewModel.mutableState, CoreExtensionsKt.viewModelContext(viewModel));
            } else {
                viewModelViewState = null;
            }
            updateLiveDataRegistration(0, viewModelViewState);
            if (viewModelViewState != null) {
                viewModelViewStateD = viewModelViewState.getValue();
            }
            boolean viewStateError;
            // A null state counts as neither loaded nor error, so both stubs end up GONE.
            if (viewModelViewStateD != null) {
                viewStateLoaded = viewModelViewStateD.isSuccess();
                viewStateError = viewModelViewStateD.isError;
            } else {
                viewStateLoaded = false;
                viewStateError = false;
            }
            // Derived bits are 0x10 for loaded or 0x8 for not, then 0x40 for error or 0x20 for
            // not; the isEmpty read below runs only under 0x10.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewStateLoaded) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewStateError ? 0x40L : 0x20L;
            }
            if (!viewStateError) {
                errorVisibility = View.GONE;
            } else {
                errorVisibility = View.VISIBLE;
            }
        } else {
            viewStateLoaded = false;
            errorVisibility = View.VISIBLE;
        }
        boolean viewStateEmpty;
        // 0x10 is only set after a non-null state reported isSuccess, so isEmpty here comes from
        // that same loaded state.
        if ((dirtyFlags & 0x10L) != 0 && viewModelViewStateD != null) {
            viewStateEmpty = viewModelViewStateD.isEmpty;
        } else {
            viewStateEmpty = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the empty stub is shown only for a loaded, empty state
            if (!viewStateLoaded) {
                viewStateEmpty = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Trace: a state with isSuccess and isEmpty true and isError false gives 0x10,
                // 0x20 and 0x100, so the empty stub is VISIBLE and the error stub GONE. A state
                // with isError true and isSuccess false shows the error stub and hides the empty
                // one.
                dirtyFlags |= viewStateEmpty ? 0x100L : 0x80L;
            }
            if (viewStateEmpty) {
                emptyVisibility = View.VISIBLE;
            }
        } else {
            emptyVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setCount receives the error visibility and setImageSource the raw state; the same
            // state also goes to the three NewsFeedStateAdapter helpers for the progress bar, list
            // and swipe layout.
            this.errorStub.setCount(errorVisibility);
            this.errorStub.setImageSource(viewModelViewStateD);
            this.emptyStub.setVisibility(emptyVisibility);
            NewsFeedStateAdapter.bindProgress(this.loadingProgress, viewModelViewStateD);
            NewsFeedStateAdapter.bindContent(this.shopList, viewModelViewStateD);
            NewsFeedStateAdapter.bindRefreshing(this.swipeRefresh, viewModelViewStateD);
        }
        // one-time list setup, done on full invalidation
        if ((dirtyFlags & 0x4L) != 0) {
            // Only invalidateAll sets bit 4, so this setup does not repeat when the view model or
            // state changes.
            NewsFeedRecyclerAdapter.setLayoutMode(this.shopList, new LinearLayoutMode());
            RecyclerView shopList = this.shopList;
            // getDimension returns pixel values, so the decoration gets unit_dp_16, unit_dp_4 and
            // unit_dp_16 already scaled for the display.
            float dimension = shopList.getResources().getDimension(R.dimen.unit_dp_16);
            float dimension1 = this.shopList.getResources().getDimension(R.dimen.unit_dp_4);
            float dimension2 = this.shopList.getResources().getDimension(R.dimen.unit_dp_16);
            NewsFeedRecyclerAdapter.setItemDecoration(shopList, new SpacingItemDecoration(dimension, dimension1, dimension2));
            NewsFeedRecyclerAdapter.setNestedScrolling(this.shopList, false);

        }
        // The included bindings run after this one, so they see the count, image source and
        // visibility just set on them.
        executeBindingsOn(this.errorStub);
        executeBindingsOn(this.emptyStub);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (this.errorStub.hasPendingBindings()) {
            return true;
        }
        if (this.emptyStub.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            // Registers the view model in slot 1 so its notifications return as bit 2; only
            // variable id 8 is accepted.
            updateRegistration(1, (ShopSelectorFragmentVM) variable);
            this.viewModel = (ShopSelectorFragmentVM) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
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
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelViewState((LiveData<ImageSource>) object, fieldId);
        case 1 :
            return onChangeViewModel((ShopSelectorFragmentVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(LiveData<ImageSource> viewModelViewState, int fieldId) {
        // Only fieldId 0 sets a bit; onChangeViewModel follows the same rule with bit 2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ShopSelectorFragmentVM viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so a full refresh reaches their views as
        // well.
        errorStub.invalidateAll();
        emptyStub.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on, so LiveData used inside the included layouts is observed with the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        errorStub.setLifecycleOwner(lifecycleOwner);
        emptyStub.setLifecycleOwner(lifecycleOwner);
    }
}
