/*
 * Shows the paged offers of one rubric in one shop. The view model is created under a key made
 * from the shop and rubric arguments, and the adapter's open, increase and decrease callbacks go
 * to listeners that hold this fragment. On a fresh start the list gets a load-state footer and a
 * distinct paging-state stream observed by RubricPagingObserver, which reads and writes
 * isPendingRefresh and scrollToTopPending here. Saving state sets the view model's
 * is_db_cache_preferred flag to true. A pull-to-refresh sets it to false before asking the view
 * model to refresh.
 */
package app.offers.rubricoffers;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;



import kotlin.jvm.internal.Intrinsics;

import app.base.fragment.BaseFragment;
import app.base.fragment.ViewModelCreator;
import app.loadstate.LoadStateFooterAdapter;
import app.data.store.WarnScheduleDataStore;
import app.di.ScreenAnnotation;
import app.di.factories.ViewModelFactories;
import app.extensions.CoreExtensionsKt;
import app.paging.LoadStatesKt;
import app.screens.BackNavigable;
import app.ui.binding.RubricOffersFragmentBinding;

import ua.com.wl.archetype.mvvm.view.fragment.StatefulFragmentViewModel;
import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

@ScreenAnnotation
public final class RubricOffersFragment extends BaseFragment implements BackNavigable {
    /**
     * Assigned once in the static block, and always 0.
     */
    public static final int DEFAULT_ID;
    @javax.inject.Inject
    public ViewModelFactories viewModelFactories;
    @javax.inject.Inject
    public OffersAdapter adapter;
    @javax.inject.Inject
    public WarnScheduleDataStore warnScheduleDataStore;
    /**
     * Filled in onCreate from the shop_id argument, falling back to 0 when that key is absent.
     */
    public int shopId;
    /**
     * Set to true by RubricPagingObserver. While true, every paging state is copied into the view
     * model's stateFlow.
     */
    public boolean isPendingRefresh;
    public com.afollestad.materialdialogs.MaterialDialog warningDialog;
    /**
     * Starts true so that the first Loading state of a pending refresh scrolls the list up. After
     * that it is cleared on that scroll and reset from each loaded state's shouldScrollToTop.
     */
    public boolean scrollToTopPending = true;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public ViewModelCreator createViewModel(Bundle savedInstanceState, ViewDataBinding binding) {
        RubricOffersFragmentBinding rubricOffersFragmentBinding = (RubricOffersFragmentBinding) binding;
        StringBuilder builder = new StringBuilder();
        Bundle arguments = getArguments();
        // The key joins the two ids with a space. For example, shop 5 and rubric 12 give "5 12",
        // so each shop and rubric pair gets its own view model instance. Missing arguments make
        // both parts "null".
        StringBuilder builder2 = builder.append(arguments != null ? Integer.valueOf(arguments.getInt("shop_id")) : null).append(" ");
        Bundle arguments2 = getArguments();
        String id = builder2.append(arguments2 != null ? Integer.valueOf(arguments2.getInt("rubric_id")) : null).toString();
        ViewModelFactories viewModelFactories = this.viewModelFactories;
        if (viewModelFactories != null) {
            Bundle requireArguments = requireArguments();
            // requireArguments throws if the fragment was created without arguments, so this line
            // also enforces that arguments exist.
            ViewModelProvider.Factory factory = viewModelFactories.create(requireArguments, this, getArguments());
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, factory);
            ViewModel model = id == null ? viewModelProvider.get(RubricOffersFragmentVM.class) : viewModelProvider.get(id, RubricOffersFragmentVM.class);
            return (RubricOffersFragmentVM) model;
        }
        // Reached only when injection has not filled viewModelFactories. It throws Kotlin's
        // uninitialized-property exception, and the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactories");
        throw null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        StatefulFragmentViewModel statefulViewModel = (RubricOffersFragmentVM) this.viewModel;
        if (statefulViewModel != null) {
            // Marks the saved view model to prefer cached database data when the screen comes
            // back. RubricRefreshListener sets this back to false on a manual refresh.
            statefulViewModel.savedStateHandle.set("is_db_cache_preferred", Boolean.TRUE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RubricOffersFragmentBinding rubricOffersFragmentBinding = (RubricOffersFragmentBinding) this.binding;
        if (rubricOffersFragmentBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = rubricOffersFragmentBinding.refreshLayout;
            if (swipeRefreshLayout != null) {
                // A pull-to-refresh is routed to RubricRefreshListener, which holds this fragment.
                swipeRefreshLayout.setOnRefreshListener(new RubricRefreshListener(this));
            }
        }
        OffersAdapter offersAdapter = this.adapter;
        if (offersAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The adapter must already be injected before the callbacks can be attached; each access
        // below repeats the same uninitialized check.
        offersAdapter.onOfferClick = new OpenOfferListener(this);
        OffersAdapter offersAdapter2 = this.adapter;
        if (offersAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        offersAdapter2.onOfferSelected = new IncreaseOfferPreOrderListener(this);
        OffersAdapter offersAdapter3 = this.adapter;
        if (offersAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        offersAdapter3.onOfferDismissed = new DecreaseOfferPreOrderListener(this);
        // The footer, the paging observer and startObserving are wired only on a fresh start, not
        // when the screen is restored.
        if (!this.isRestored) {
            OffersAdapter offersAdapter4 = this.adapter;
            if (offersAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Applied before the adapter is attached to the list.
            CoreExtensionsKt.preventRestoreWhenEmpty(offersAdapter4);
            RubricOffersFragmentBinding rubricOffersFragmentBinding2 = (RubricOffersFragmentBinding) this.binding;
            if (rubricOffersFragmentBinding2 != null) {
                RecyclerView recyclerView = rubricOffersFragmentBinding2.rubricList;
                if (recyclerView != null) {
                    PagingDataAdapter pagingDataAdapter = this.adapter;
                    if (pagingDataAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The list receives the adapter wrapped with a load-state footer, not the bare
                    // paging adapter.
                    recyclerView.setAdapter(pagingDataAdapter.withLoadStateFooter(new LoadStateFooterAdapter()));
                }
            }
            OffersAdapter offersAdapter5 = this.adapter;
            if (offersAdapter5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The load-state stream is built from the adapter within this fragment's lifecycle
            // context.
            LiveData pagingUiStates = LoadStatesKt.loadStateLiveData(offersAdapter5, CoreExtensionsKt.lifecycleContext(this));
            // drops repeated states before they reach the observer
            LiveData distinctStates = Transformations.distinctUntilChanged(pagingUiStates);
            // Repeated states are dropped, so RubricPagingObserver does not rerun for an unchanged
            // state.
            distinctStates.observe(this, new RubricPagingObserver(this));
            // Called after the paging observer is registered, so both are wired in the same
            // fresh-start pass.
            RubricOffersFragmentKt.startObserving(this);
        }
    }

    @Override
    public int getLayoutId() {
        return io.uployal.drofabeer.R.layout.fragment_rubric_offers;
    }

    @Override
    public int getBindingVariable() {
        return 8;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when shop_id is missing. requireArguments still throws if there are no
        // arguments at all.
        this.shopId = requireArguments().getInt("shop_id", 0);
    }

    @Override
    public boolean isBackEnabled() {
        // Always true, so back navigation stays enabled on this screen.
        return true;
    }
}
