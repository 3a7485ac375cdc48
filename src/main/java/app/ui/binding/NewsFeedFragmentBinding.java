/*
 * Binds a news feed layout's views to a view model's load state: a progress bar, the list, the
 * swipe refresh and two included layouts that carry error and empty-feed visibility. The load
 * state flow is turned into LiveData and observed under local field id 0, the view model under id
 * 1; their callbacks set bits in mDirtyFlags and executeBindings consumes them. List layout mode,
 * spacing and nested scrolling are applied only on a full rebind. Each pass ends by flushing both
 * included bindings, and hasPendingBindings, invalidateAll and setLifecycleOwner pass through to
 * them too.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.FlowLiveDataConversions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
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
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM;

public class NewsFeedFragmentBinding extends NewsFeedBindingBase {

    /**
     * Six binding slots; slot 1, the frame, hosts two included layouts whose bindings are stored
     * in slots 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    static {
        sIncludes.setIncludes(1, new String[]{"layout_stub_error_list", "layout_stub_empty_news_feed"}, new int[]{4, 5}, new int[]{R.layout.layout_stub_error_list, R.layout.layout_stub_empty_news_feed});
    }

    // Bits 1 and 2 mark the load state and view model as changed; 4 forces a full rebind.
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;
    public final MessageItemBinding mboundView11;
    public final BadgeBinding mboundView12;
    public final ProgressBar mboundView2;

    public NewsFeedFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        // Passes no id map, so views are found through layout tags and the include table.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, null));
    }

    private NewsFeedFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 2 is the number of local observable fields, ids 0 and 1 in onFieldChange.
        super(dataBindingComponent, view, 2, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[0]);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.mboundView1 = frameLayout;
        frameLayout.setTag(null);
        MessageItemBinding messageItemBinding = (MessageItemBinding) bindings[4];
        this.mboundView11 = messageItemBinding;
        if (messageItemBinding != null) {
            // Links each included binding back to this one so their rebinds are driven from this
            // binding's executeBindings.
            setContainedBinding(messageItemBinding);
        }
        BadgeBinding badgeBinding = (BadgeBinding) bindings[5];
        this.mboundView12 = badgeBinding;
        if (badgeBinding != null) {
            setContainedBinding(badgeBinding);
        }
        ProgressBar progressBar = (ProgressBar) bindings[2];
        this.mboundView2 = progressBar;
        progressBar.setTag(null);
        this.newsList.setTag(null);
        this.swipeRefresh.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits under the lock the change callbacks use, so a change
            // during this pass triggers another one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NewsFeedFragmentVM newsFeedFragmentVM = this.viewModel;
        ImageSource imageSource = null;
        int emptyVisibility = View.GONE;
        // Mask 7 covers load state, view model and full rebind; the view updates below check the
        // same mask, so the zero defaults in the skipped branch never reach a view.
        long loadStateFlags = dirtyFlags & 7L;
        boolean loaded;
        int errorVisibility;
        if (loadStateFlags != 0L) {
            LiveData loadStateData;
            if (newsFeedFragmentVM != null) {
                // Registered under id 0, so each new load state sets bit 1.
                loadStateData = FlowLiveDataConversions.asLiveData(newsFeedFragmentVM.loadState, CoreExtensionsKt.viewModelContext(newsFeedFragmentVM));

            } else {
                loadStateData = null;
            }
            updateLiveDataRegistration(0, loadStateData);
            if (loadStateData != null) {
                imageSource = (ImageSource) loadStateData.getValue();
            }
            boolean hasError;
            // Without a state, both loaded and error are false, which hides the error and empty
            // views.
            if (imageSource != null) {
                loaded = imageSource.isSuccess();
                hasError = imageSource.isError;
            } else {
                loaded = false;
                hasError = false;
            }
            if (loadStateFlags != 0L) {
                if (loaded) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (hasError) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if (!hasError) {
                errorVisibility = View.GONE;
            } else {
                errorVisibility = View.VISIBLE;
            }
        } else {
            loaded = false;
            errorVisibility = 0;
        }
        boolean empty;
        // isEmpty is read only when bit 16 was set above, which happens only once the feed loaded.
        if ((dirtyFlags & 16L) != 0L && imageSource != null) {
            empty = imageSource.isEmpty;
        } else {
            empty = false;
        }
        long emptyFlags = dirtyFlags & 7L;
        if (emptyFlags != 0L) {
            // The empty flag counts only once loaded; otherwise the empty stub is hidden.
            if (!loaded) {
                empty = false;
            }
            if (emptyFlags != 0L) {
                if (empty) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            // Example: a loaded state with isEmpty true and isError false gives errorVisibility
            // GONE and emptyVisibility VISIBLE.
            if (empty) {
                emptyVisibility = View.VISIBLE;
            }
        } else {
            emptyVisibility = 0;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Visibility values are handed through the included bindings' setters.
            this.mboundView11.setCount(errorVisibility);
            this.mboundView11.setImageSource(imageSource);
            this.mboundView12.setBadgeCount(emptyVisibility);
            // The progress bar, list and refresh indicator each take their state from the same
            // ImageSource, which may be null.
            NewsFeedStateAdapter.bindProgress(this.mboundView2, imageSource);
            NewsFeedStateAdapter.bindContent(this.newsList, imageSource);
            NewsFeedStateAdapter.bindRefreshing(this.swipeRefresh, imageSource);
        }
        // Applied only on a full rebind, because the layout mode, the 16, 4 and 16 dp spacing and
        // the disabled nested scrolling are built from resources alone, not from the view model.
        if ((dirtyFlags & 4L) != 0L) {
            NewsFeedRecyclerAdapter.setLayoutMode(this.newsList, new LinearLayoutMode());
            NewsFeedRecyclerAdapter.setItemDecoration(this.newsList, new SpacingItemDecoration(this.newsList.getResources().getDimension(R.dimen.unit_dp_16), this.newsList.getResources().getDimension(R.dimen.unit_dp_4), this.newsList.getResources().getDimension(R.dimen.unit_dp_16)));
            NewsFeedRecyclerAdapter.setNestedScrolling(this.newsList, false);

        }
        // Flushes the included layouts in the same pass so the values just set on them show at
        // once.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding also counts.
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidates the included bindings as well, so a full rebind refreshes them too.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the load state LiveData and id 1 the view model; other ids are ignored.
        if (localFieldId == 0) {
            return onChangeViewModelLoadState((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModel((NewsFeedFragmentVM) object, fieldId);
    }

    private boolean onChangeViewModelLoadState(LiveData loadState, int fieldId) {
        // Only the whole-object change id 0 marks bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NewsFeedFragmentVM newsFeedFragmentVM, int fieldId) {
        // Bit 2 reruns the load state section, reading the flow again from the current view model.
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
        // Only variable id 8 is accepted; other ids return false.
        if (8 != variableId) {
            return false;
        }
        NewsFeedFragmentVM newsFeedFragmentVM = (NewsFeedFragmentVM) variable;
        // Observes the new view model under id 1, and bit 2 then reruns the load state section for
        // it.
        updateRegistration(1, newsFeedFragmentVM);
        this.viewModel = newsFeedFragmentVM;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their own LiveData observations follow the
        // same lifecycle.
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
    }
}
