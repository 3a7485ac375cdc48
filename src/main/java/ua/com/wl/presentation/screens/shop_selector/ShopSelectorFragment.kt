/*
 * Shows a paged list of shops that the user can search, refresh, open or pick as the current shop,
 * with the list filtered by the device location when one is available. Resuming the screen checks
 * the location permission and either starts location updates, asks for the permission, or loads
 * data straight away. A location fix writes the coordinates into the view model's filter and
 * restarts the paging collection in initLoadingData. Typing in the toolbar search writes to the
 * view model's query, and pull-to-refresh clears it and reloads the adapter. The adapter, its
 * observers and the location helper are set up only once, in onViewCreated when the view is not
 * restored.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.extensions.currentDestination
import app.extensions.findNavControllerById
import app.extensions.title
import app.extensions.ifResumed
import app.extensions.reloadAdapter
import app.base.BaseFragment
import app.base.fragment.ViewModelCreator
import app.mapping.buildMaterialDialog
import app.ui.toolbarConfig as toolbarContent
import app.di.ScreenAnnotation
import app.paging.loadStateLiveData
import app.paging.loadingLiveData
import app.ui.binding.ShopSelectorFragmentBinding
import app.client.core.presentation.ScreenContract
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import core.app.modules.presentation.views.shopselector.ShopSelectorAdapter as ShopsAdapter
import app.loadstate.LoadStateFooterAdapter as LoadingStateAdapter
import ua.com.wl.data.system.LocationConfig
import app.data.preferences.AppPreferences
import app.coroutines.AppDispatchers
import app.client.core.utils.PermissionUtils
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.data.system.LocationHelper

@ScreenAnnotation
class ShopSelectorFragment : BaseFragment<ShopSelectorFragmentBinding, ShopSelectorFragmentVM>(), ToolbarContentProvider, ScreenContract {

    override fun getLayoutId(): Int =
        R.layout.fragment_shop_selector

    companion object {
        private val defaultPosition = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appPreferences: AppPreferences

    private var permissionDialogShown = false
    private var locationUpdateStarted = false
    private var locationHelper: LocationHelper? = null
    private var searchMenuItem: MenuItem? = null
    private var locationPermissionGranted: Boolean = false

    private val adapter = ShopsAdapter().apply {
        // Opens the shop details destination, passing the shop id under the key shop_id.
        onShopDetailsClick = { shop ->
            findNavControllerById(R.id.shopSelectorFragment)?.also { navController ->
                val shopId = shop.id
                val args = Bundle().apply {
                    putInt("shop_id", shopId)
                }
                navController.navigate(R.id.shop, args)
            }
        }
        // Only the newest selection runs. The screen pops back only when the selection finished
        // without being cancelled or failing, and only while the fragment is resumed.
        onShopSelected = { shop ->
            shopSelectionJob?.cancel()
            shopSelectionJob = lifecycleScope.launch {
                viewModel?.selectShop(shop.id)
            }
            shopSelectionJob?.invokeOnCompletion { cause ->
                if (cause == null) ifResumed {
                    findNavControllerById(R.id.shopSelectorFragment)?.popBackStack()
                }
            }
        }
    }

    // Running shop selection, cancelled when another shop is selected
    private var shopSelectionJob: Job? = null

    private var isInitialized = true

    val layout: ShopSelectorFragmentBinding?
        get() = binding

    override fun createViewModel(
        bundle: Bundle?,
        binding: ShopSelectorFragmentBinding
    ): ViewModelCreator {
        // The view model is scoped to this fragment and built by the injected factory, so
        // viewModelFactory must be injected before this runs.
        return ViewModelProvider(this, viewModelFactory).get(ShopSelectorFragmentVM::class.java)
    }

    /**
     * Each resume checks the location permission again. With permission, location updates start;
     * loading is then driven by the first fix, or starts without one once the location stayed off
     * after the settings were offered.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            val context = activity.applicationContext
            if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
                val helper = locationHelper
                // The location helper is created only in onViewCreated when the view is not
                // restored, so it may be null here. In that case the first resume only sets the
                // flag, and a later resume goes on to load data without location.
                if (helper?.isLocationEnabled() == true) {
                    helper.requestLocationUpdates()
                } else if (!locationUpdateStarted) {
                    locationUpdateStarted = true
                    helper?.requestEnableLocation(activity)
                } else {
                    initLoadingData()
                }
            } else if (appPreferences.isLocationAlertEnabled && !permissionDialogShown) {
                permissionDialogShown = true

                // Ticking the box turns off the alert preference for later visits. Leaving it
                // unticked keeps the preference unchanged.
                fun rememberCheckChoice(dialogView: View) {
                    dialogView.findViewById<MaterialCheckBox>(R.id.check_box)?.let { checkBox ->
                        if (checkBox.isChecked) {
                            appPreferences.isLocationAlertEnabled = false
                        }
                    }
                }

                requireContext().buildMaterialDialog(
                    title = getString(R.string.establishments_location_permissions_alert_title),
                    layout = R.layout.md_alert_checkable,
                    false,
                    false,
                    negativeText = getString(R.string.establishments_location_permissions_action_negative),
                    negativeCallback = {
                        rememberCheckChoice(it.getCustomView())
                        initLoadingData()
                    },
                    positiveText = getString(R.string.establishments_location_permissions_action_positive),
                    positiveCallback = {
                        rememberCheckChoice(it.getCustomView())
                        ifResumed {
                            // 157 is the location permission request code
                            PermissionUtils.askPermissions(
                                this@ShopSelectorFragment,
                                157,
                                PermissionUtils.LOCATION_PERMISSIONS
                            )
                        }
                    }
                ).onShow { dialog ->
                    val dialogView = dialog.getCustomView()
                    dialogView.findViewById<MaterialTextView>(R.id.message_text_view)?.apply {
                        text = getString(R.string.establishments_location_permissions_alert_message)
                    }
                    dialogView.findViewById<MaterialCheckBox>(R.id.check_box)?.apply {
                        text = getString(R.string.establishments_location_permissions_choice_do_not_show)
                    }
                }

            } else {
                // With no permission and no dialog to show, the list loads without a location
                // filter.
                initLoadingData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh goes through updateAdapterData, which also resets any active search.
        layout?.swipeRefresh?.apply {
            setOnRefreshListener {
                updateAdapterData()
            }
        }

        setHasOptionsMenu(true)

        if (!isRestored) {
            layout?.shopList?.adapter = adapter.withLoadStateFooter(
                footer = LoadingStateAdapter()
            )

            // The refresh spinner follows the adapter's loading state, so it also shows during
            // loads that did not start from a swipe.
            adapter.loadingLiveData(lifecycleScope).observe(this) { isLoading ->
                layout?.swipeRefresh?.isRefreshing = isLoading
            }
            // Load states are forwarded to the view model so that it can show empty or error
            // states.
            adapter.loadStateLiveData(lifecycleScope.coroutineContext).observe(this) { state ->
                viewModel?.mutableState?.value = state
            }
            requireContext().applicationContext.also { context ->
                locationHelper = LocationHelper(
                    context = context,
                    config = LocationConfig(
                        requestPermissions = true,
                        showSettingsAlert = false
                    ),
                    listener = { location ->
                        viewModel?.serviceFilter = "${location.latitude};${location.longitude}"
                        locationHelper?.removeLocationUpdates()
                        initLoadingData()
                    }
                ).apply {
                    // The helper observes the fragment lifecycle, so it can react to lifecycle
                    // events without calls from this class.
                    lifecycle.addObserver(this)
                }
            }
        }
    }

    // Running paging collection, replaced by the next call to initLoadingData
    private var loadingJob: Job? = null

    /**
     * Collects paging data on the IO dispatcher but submits it on the main dispatcher. Each call
     * cancels the collector of the call before, so one collector feeds the adapter.
     */
    private fun initLoadingData() {
        loadingJob?.cancel()
        loadingJob = lifecycleScope.launch(AppDispatchers.io) {
            // collectLatest drops work on older paging data when new paging data arrives.
            // Submitting on the main dispatcher keeps adapter updates on the UI thread.
            viewModel?.pagedShops?.collectLatest { pagingData ->
                withContext(AppDispatchers.main.immediate) {
                    adapter.submitData(pagingData)
                }
            }
        }
    }

    // Generated data binding variable id
    override fun getBindingVariable(): Int =
        8

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_toolbar, menu)
        (menu.findItem(R.id.action_search).apply {
            (actionView as SearchView).apply {
                queryHint = getString(R.string.shop_selector_search_hint)
                // Makes the search field's underline plate transparent so that it blends into the
                // toolbar.
                findViewById<View>(R.id.search_plate).setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.colorTransparent)
                )
            }
            // Kept so that updateAdapterData can collapse the search view on refresh.
            searchMenuItem = this
        }.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                var modify: Boolean
                val oldString = viewModel?.mutableSearchQuery?.value
                val newLength = newText.length
                // The query is written only once the text is at least 3 characters long, starting
                // from no query. For example, from null, "ab" is ignored and "abc" is set.
                modify = if (oldString == null) {
                    if (newLength >= 3) {
                        viewModel?.mutableSearchQuery?.value = newText
                        false
                    } else {
                        false
                    }
                } else {
                    val oldLength = oldString.length
                    // This condition is true only when both the old and the new text are shorter
                    // than 3 characters. Every other change writes newText: "ab" to "abc" sets it,
                    // "abcd" to "ab" sets "ab", and "a" to "ab" is ignored.
                    if ((oldLength >= 3 || newLength < 3) &&
                        (oldLength < 3 || newLength >= 3) &&
                        (oldLength < 3 || newLength < 3)
                    ) {
                        false
                    } else {
                        viewModel?.mutableSearchQuery?.value = newText
                        false
                    }
                }
                // The listener always returns false, so the SearchView keeps its default handling.
                return modify
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting does nothing extra, because the query is already applied while
                // typing.
                return false
            }
        })
    }


    override fun getToolbarContent(): ToolbarConfig =
        toolbarContent {
            title {
                // The toolbar title comes from the current navigation destination.
                currentDestination?.title
            }
            menu {
                R.menu.menu_toolbar
            }
        }

    // --------------------------------------------------------------------------------------------
    // LOGIC
    // --------------------------------------------------------------------------------------------
    private fun updateAdapterData() {
        // Runs in the lifecycle scope, so the reload is dropped if the view's owner is destroyed
        // first.
        lifecycleScope.launch {
            searchMenuItem?.collapseActionView()
            // Clearing the query removes the search filter before the adapter reloads.
            viewModel?.mutableSearchQuery?.value = null
            reloadAdapter(adapter)
        }
    }
    // --------------------------------------------------------------------------------------------
}
