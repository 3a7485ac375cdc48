/*
 * Binds the shops list screen to a ShopsFragmentVM using three dirty bits: 0x1 for the ui-state
 * LiveData, 0x2 for the view model and 0x4 for a full rebind. executeBindings reads the
 * ImageSource behind the view model's uiState flow and derives the error and empty-page visibility
 * from it. It passes the same state to the list, progress bar and refresh layout, and configures
 * the list only on a full rebind. An error-list layout and an empty-page layout are included as
 * child bindings; their pending state, invalidation and lifecycle owner follow this binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.FlowLiveDataConversions;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.uployal.drofabeer.R;

import app.extensions.CoreExtensionsKt;
import app.presentation.state.ImageSource;
import app.presentation.views.adapters.NewsFeedRecyclerAdapter;
import app.presentation.views.adapters.NewsFeedStateAdapter;
import app.presentation.views.recycler.layout.LinearLayoutMode;
import app.presentation.views.recycler.decoration.SpacingItemDecoration;

import ua.com.wl.presentation.screens.establishments.shops.ShopsFragmentVM;
import ua.com.wl.presentation.views.custom.NestedScrollableFrame;

public class ShopsFragmentBinding extends BaseShopsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout rootLayout;
    public final NestedScrollableFrame scrollFrame;
    public final MessageItemBinding errorStub;
    public final EmptyPageStub emptyStub;
    public final ProgressBar progressBar;
    public long mDirtyFlags;

    static {
        // Slot 2, the scroll frame, hosts the error list and the empty page, whose bindings land
        // at slots 5 and 6; the filter button is found by id at slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2,
                new String[]{"layout_stub_error_list", "layout_stub_empty_page"},
                new int[]{5, 6},
                new int[]{R.layout.layout_stub_error_list, R.layout.layout_stub_empty_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_button, 7);
    }

    public ShopsFragmentBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private ShopsFragmentBinding(DataBindingComponent component, View view, Object[] objects) {
        // Local field count 2 matches registration ids 0 (ui state) and 1 (view model).
        super(component, view, 2,
                (FloatingActionButton) objects[7],
                (RecyclerView) objects[4],
                (SwipeRefreshLayout) objects[1]);
        // -1 lasts only until invalidateAll at the end sets the full-rebind bit 0x4.
        mDirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) objects[0];
        this.rootLayout.setTag(null);
        this.scrollFrame = (NestedScrollableFrame) objects[2];
        this.scrollFrame.setTag(null);
        this.errorStub = (MessageItemBinding) objects[5];
        if (this.errorStub != null) {
            setContainedBinding(this.errorStub);
        }
        this.emptyStub = (EmptyPageStub) objects[6];
        if (this.emptyStub != null) {
            setContainedBinding(this.emptyStub);
        }
        this.progressBar = (ProgressBar) objects[3];
        this.progressBar.setTag(null);
        this.shopList.setTag(null);
        this.swipeRefresh.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int errorVisible;
        boolean isSuccess;
        // Starts at GONE, so the empty page stays hidden unless the success-and-empty test below
        // passes.
        int emptyVisible = View.GONE;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShopsFragmentVM shopsViewModel = viewModel;
        ImageSource imageSource = null;
        // Mask 7 is every input bit, so any ui-state change, a new view model or a full rebind
        // re-reads the state; the list setup below needs bit 0x4 alone.
        if ((7L & dirtyFlags) != 0L) {
            LiveData uiState = shopsViewModel != null ? FlowLiveDataConversions.asLiveData(shopsViewModel.uiState, CoreExtensionsKt.viewModelContext(shopsViewModel)) : null;
            updateLiveDataRegistration(0, uiState);

            if (uiState != null) {
                imageSource = (ImageSource) uiState.getValue();
            }
            boolean isError = false;
            isSuccess = false;
            if (imageSource != null) {
                isSuccess = imageSource.isSuccess();
                isError = imageSource.isError;
            }
            if ((7L & dirtyFlags) != 0L) {
                // 0x10 marks a successful state in the local copy and is read again by showEmpty
                // below; 0x8 marks the other case.
                dirtyFlags |= isSuccess ? 0x10L : 0x8L;
            }
            if ((7L & dirtyFlags) != 0L) {
                dirtyFlags |= isError ? 0x40L : 0x20L;
            }
            // A null state counts as no error, so the error list stays GONE.
            errorVisible = isError ? View.VISIBLE : View.GONE;

        } else {
            isSuccess = false;
            errorVisible = 0;
        }
        // Example: a successful, empty state sets 0x10, so showEmpty is true and the empty page
        // becomes VISIBLE. A state whose isSuccess() is false leaves 0x10 clear and the empty page
        // GONE, and a null state shows neither page.
        boolean showEmpty = (0x10L & dirtyFlags) != 0L && imageSource != null && imageSource.isEmpty;
        // the empty page is shown only for a successful state that is also empty
        if ((7L & dirtyFlags) != 0L) {
            if (!isSuccess) {
                showEmpty = false;
            }
            if ((7L & dirtyFlags) != 0L) {
                dirtyFlags |= showEmpty ? 0x100L : 0x80L;
            }
            if (showEmpty) {
                emptyVisible = View.VISIBLE;
            }
        } else {
            // This placeholder is never applied, since the view updates below are guarded by the
            // same mask.
            emptyVisible = 0;
        }
        if ((7L & dirtyFlags) != 0L) {
            // The error binding gets the visibility constant through setCount and the state
            // through setImageSource; its views update when executeBindingsOn runs at the end.
            this.errorStub.setCount(errorVisible);
            this.errorStub.setImageSource(imageSource);


            this.emptyStub.setVisibility(emptyVisible);
            NewsFeedStateAdapter.bindProgress(progressBar, imageSource);
            NewsFeedStateAdapter.bindContent(shopList, imageSource);
            NewsFeedStateAdapter.bindRefreshing(swipeRefresh, imageSource);
        }
        // Runs on a full rebind only: shopList gets a LinearLayoutMode, spacing built from three
        // dimension resources, and nested scrolling turned off.
        if ((4L & dirtyFlags) != 0L) {
            NewsFeedRecyclerAdapter.setLayoutMode(shopList, new LinearLayoutMode());
            NewsFeedRecyclerAdapter.setItemDecoration(shopList, new SpacingItemDecoration(
                    shopList.getResources().getDimension(R.dimen.unit_dp_16),
                    shopList.getResources().getDimension(R.dimen.unit_dp_4),
                    shopList.getResources().getDimension(R.dimen.unit_dp_16)));
            NewsFeedRecyclerAdapter.setNestedScrolling(shopList, false);
        }
        // Children run after this binding, so they apply the values just set on them.
        executeBindingsOn(this.errorStub);
        executeBindingsOn(this.emptyStub);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each included binding, so a pending
        // change in either child keeps the screen pending.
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
            // Replaces pending bits with the full-rebind bit 0x4, which mask 7 also includes, so
            // the next pass both reads the state and sets up the list.
            mDirtyFlags = 4L;
        }
        this.errorStub.invalidateAll();
        this.emptyStub.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Registration 0 is the ui-state LiveData and 1 is the view model; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUiState((LiveData<ImageSource>) object, fieldId);
            case 1:
                return onChangeViewModel((ShopsFragmentVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUiState(LiveData<ImageSource> object, int fieldId) {
        // Only field id 0, the whole-value notification, marks the bit; returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ShopsFragmentVM object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is the only accepted variable. Storing the view model and setting 0x2 makes the
        // next pass re-read uiState from it and register the new LiveData under id 0.
        if (8 == variableId) {
            ShopsFragmentVM shopsViewModel = (ShopsFragmentVM) variable;
            updateRegistration(1, shopsViewModel);
            viewModel = shopsViewModel;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(8);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData observation follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        errorStub.setLifecycleOwner(lifecycleOwner);
        emptyStub.setLifecycleOwner(lifecycleOwner);
    }
}
