/*
 * Shows a searchable list of offers for one shop, with the shop id and cart flag taken from
 * navigation arguments and handed to the view model through its factory. Text typed in the
 * toolbar's search view goes into the view model's searchQuery, and the paged offers it emits are
 * submitted to the adapter only while that query has at least three characters. Adapter callbacks
 * open an offer's details, change pre-order counters, and show a work-schedule warning once per
 * shop when it is closed. Collapsing the search field navigates to the rubrics screen.
 */
package ua.com.wl.presentation.screens.offers.search

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.data.store.WarnScheduleDataStore
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import app.coroutines.AppDispatchers
import app.extensions.findNavControllerById
import app.extensions.hideKeyboard
import app.extensions.lifecycleContext
import app.extensions.preventRestoreWhenEmpty
import app.extensions.viewLifecycleScope
import app.loadstate.LoadStateFooterAdapter
import app.mapping.activityLiveData
import app.mapping.showMessageDialog
import app.mapping.preOrderWorkScheduleStatus as toScheduleState
import app.ui.toolbarConfig
import app.loyalty.client.dlp.data.db.entities.shop.extensions.ScheduleStatus
import app.offers.listeners.search.EmptyClickListener
import app.offers.listeners.search.LoadStateObserver
import app.offers.listeners.search.OffersObserver
import app.offers.listeners.search.SearchOffersFragmentArgs
import app.offers.listeners.search.SearchOffersFragmentDirections
import app.paging.loadStateLiveData
import app.screen.ScreenConfig
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider as ToolbarProvider
import app.ui.binding.FragmentSearchOffersBinding
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.presentation.screens.offers.OffersAdapter

@ScreenAnnotation
class SearchOffersFragment : BaseFragment<FragmentSearchOffersBinding, SearchOffersFragmentVM>(), ScreenConfig,
    ToolbarProvider {
    companion object {
        /**
         * Shop id used for offer navigation when fetchShop yields no shop.
         */
        private const val DEFAULT_VALUE = 0
    }
    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    @Inject
    lateinit var adapter: OffersAdapter

    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore
    private var isSearchActive = false
    private var isFirstLaunch = true
    private var warningDialog: MaterialDialog? = null

    private var searchMenuItem: MenuItem? = null
    private val args by navArgs<SearchOffersFragmentArgs>()

    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: FragmentSearchOffersBinding
    ): SearchOffersFragmentVM {
        // The bundle carries the navigation arguments to the view model factory under the keys
        // "shop_id" and "is_cart_enabled".
        val factory = viewModelFactories.create(
            Bundle().apply {
                putInt("shop_id", args.shopId)
                putBoolean("is_cart_enabled", args.isCartEnabled)
            }
        )
        // Scoped to this fragment, so the same view model instance is returned for later calls
        // while the fragment exists.
        return ViewModelProvider(this, factory).get(SearchOffersFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        activityLiveData()?.observe(
            viewLifecycleOwner,
            OffersObserver(this)
        )

        adapter.onOfferClick = { offer ->
            viewLifecycleScope.launch {
                findNavControllerById(R.id.searchOffersFragment)?.apply {
                    // The shop is fetched at click time inside the coroutine; for example, a null
                    // result navigates with shop id 0.
                    val shopId = viewModel?.fetchShop()?.id ?: DEFAULT_VALUE
                    navigate(
                        SearchOffersFragmentDirections.actionSearchOffersFragmentToOfferFragment(
                            offer.id,
                            shopId
                        )
                    )
                }
            }
        }

        // The launched coroutine does the schedule check, but the pre-order counter is incremented
        // straight after launch returns, without waiting for the check or the dialog.
        adapter.onOfferSelected =
            {
                viewLifecycleScope.launch {
                    viewModel?.fetchShop()?.let { shop ->
                        val scheduleState = shop.toScheduleState()
                        // The schedule warning is shown once per shop, only while its schedule is
                        // in the Closed state.
                        if (scheduleState is ScheduleStatus.Closed &&
                            warnScheduleDataStore.shouldWarn(shop.id)
                        ) {

                            // The shown flag is written before the dialog appears, so a quick
                            // second selection sees shouldWarn false for this shop.
                            withContext(AppDispatchers.io) {
                                warnScheduleDataStore.markWarnShown(shop.id)
                            }

                            // Any earlier warning is dismissed so at most one stays on screen.
                            warningDialog?.dismiss()
                            warningDialog = showMessageDialog(requireContext(),
                                getString(R.string.work_schedule_warning),
                                getString(
                                    R.string.work_schedule_message,
                                    scheduleState.message(
                                        requireContext()
                                    )
                                ),
                                false,
                                false,
                                positiveText = getString(R.string.action_close)
                            )
                        }
                    }
                }
                viewModel?.incOfferPreOrderCounter(it.id, it.weight)
            }

        adapter.onOfferDismissed = {
            viewModel?.decOfferPreOrderCounter(it.id, it.weight)
        }

        binding?.emptyLayout?.setOnClickListener(EmptyClickListener)

        setHasOptionsMenu(true)

        // Runs only when isRestored is false. The load-state observer uses the fragment itself and
        // the collection uses the fragment's lifecycleScope, so both outlive a recreated view; a
        // second pass would register them again.
        if (!isRestored) {
            adapter.preventRestoreWhenEmpty()
            // The footer adapter shows paging load progress and errors below the list.
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())

            // distinctUntilChanged keeps repeated identical load states from reaching
            // LoadStateObserver again.
            adapter.loadStateLiveData(lifecycleContext())
                .distinctUntilChanged()
                .observe(this, LoadStateObserver(this))

            lifecycleScope.launch(AppDispatchers.io) {
                // collectLatest cancels a pending submitData when newer PagingData arrives, since
                // submitData suspends until it is replaced.
                viewModel?.offers?.collectLatest {
                    // submitData must run on the main thread; immediate avoids re-dispatch when
                    // already there.
                    withContext(AppDispatchers.main.immediate) {
                        // Results are shown only for queries of at least three characters
                        if ((viewModel?.searchQuery?.value?.length ?: 0) >= 3)
                            adapter.submitData(it)
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_search_offers

    override fun getBindingVariable() = 8

    override fun getHasToolbar() = true
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search_offers, menu)
        // The search field opens expanded as soon as the menu is created.
        val menuItem = menu.findItem(R.id.action_offer_search).apply { expandActionView() }
        val searchView = menuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.offer_search_hint)
        // The default underline plate behind the text is made transparent.
        val searchEditPlate: View = searchView.findViewById(R.id.search_plate)
        searchEditPlate.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTransparent
            )
        )
        this.searchMenuItem = menuItem
        searchView.inputType = InputType.TYPE_CLASS_TEXT
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {

                // A submitted query is stored regardless of length; for example "ab" is stored but
                // the three-character check in the offers collector keeps it from being shown.
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel?.searchQuery?.value = query
                    searchView.hideKeyboard()
                    return false
                }

                // Ignores blank input and queries that stay below three characters
                override fun onQueryTextChange(newText: String): Boolean {
                    val oldText = viewModel?.searchQuery?.value
                    val newTextLength = newText.length
                    when {
                        // First query: for example "abc" is stored, while "ab" or "   " is
                        // ignored.
                        oldText == null && newTextLength >= 3 && newText.trim().isNotEmpty() -> {
                            // Stops here if the view model or its searchQuery is null.
                            viewModel?.searchQuery ?: return false
                            viewModel?.searchQuery?.value = newText
                            return false
                        }
                        // With an existing query: "ab" to "abc" stores the new text, "abcd" to
                        // "ab" also stores it (the collector then submits nothing), and "ab" to
                        // "a" or any blank text is ignored.
                        oldText != null && (
                            (oldText.length < 3 && newTextLength >= 3 && newText.trim().isNotEmpty()) ||
                                (oldText.length >= 3 && newTextLength < 3 && newText.trim().isNotEmpty()) ||
                                (oldText.length >= 3 && newTextLength >= 3 && newText.trim().isNotEmpty())
                            )
                        -> {
                            viewModel?.searchQuery?.value = newText
                            return false
                        }
                        else -> return false
                    }
                }
            }
        )

        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                return true
            }

            // Collapsing the search field leaves the screen by navigating to the rubrics fragment;
            // returning true lets the collapse proceed.
            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                findNavControllerById(R.id.searchOffersFragment)?.apply {
                    navigate(
                        SearchOffersFragmentDirections.actionSearchOffersFragmentToRubricsFragment()
                    )
                }
                return true
            }
        })
    }

    /**
     * The toolbar uses the same menu resource that onCreateOptionsMenu inflates.
     */
    override fun getToolbarContent(): ToolbarConfig? = toolbarConfig {
        menu { R.menu.menu_search_offers }
    }
}
