/*
 * Builds the home screen, which shows four paged lists (news, novelties, promotions and coupons)
 * and sends taps on items, headers and cards to other destinations through the navigation
 * controller found by the homeFragment id. The three adapters this fragment creates get their item
 * click handlers once, in the init block. The injected novelties adapter, the view clicks and the
 * refresh hooks are wired again on every onViewCreated. Adapter binding, error observers and flow
 * collectors start only when the view is not restored. A swipe-to-refresh or a returned shop_id
 * reloads all four lists together, and the spinner stops when their merged paging state next
 * emits.
 */
package ua.com.wl.presentation.screens.home

import android.content.Context
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.extensions.applyVisibilityFadeOut
import app.extensions.clicks
import app.extensions.findNavControllerById
import app.extensions.lifecycleContext
import app.extensions.toMillis
import app.extensions.viewLifecycleScope
import app.base.BaseFragment
import app.di.ScreenAnnotation
import ua.com.wl.core.extensions.paging.onError
import app.ui.binding.BaseHomeBinding
import app.extensions.getNavigationResult as navigationResult
import app.ui.toolbarConfig as toToolbarConfig
import app.data.preferences.AppPreferences as Preferences
import app.ui.RootScreen
import app.ui.main.MainActivityHost as ScreenHost
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.data.store.WarnScheduleDataStore
import app.coroutines.appDispatcher
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.paging.toMergedPagingUiState
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.offers.OffersAdapter

@ScreenAnnotation
@Suppress("TooManyFunctions")
class HomeFragment : BaseFragment<BaseHomeBinding, HomeFragmentVM>(), ToolbarContentProvider, RootScreen {
    /**
     * Used only by createViewModel, so injection must be done before the base class asks for the
     * view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var configurator: Configurator
    /**
     * Injected, unlike the other three adapters, which are constructed with the fragment. Its
     * offer callbacks are reassigned in onViewCreated rather than in init.
     */
    @Inject
    lateinit var noveltiesAdapter: OffersAdapter
    @Inject
    lateinit var preferences: Preferences

    /**
     * Constructed with the fragment so the init block can attach its item click handler before any
     * view exists.
     */
    val newsFeedAdapter = HomeNewsFeedAdapter()

    val promotionsAdapter = PromotionsAdapter()

    val couponsAdapter = CouponsAdapter()

    /**
     * Set in onAttach. It stays null when the host context does not implement ScreenHost.
     */
    @JvmField var mainNavigator: ScreenHost? = null

    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    @JvmField var warningDialog: MaterialDialog? = null

    init {
        // Opens the article destination with the tapped item's id under news_item_id. Nothing
        // happens if no controller is found for homeFragment.
        newsFeedAdapter.onItemClick = { article ->
            findNavControllerById(R.id.homeFragment)?.navigate(
                R.id.article,
                Bundle().apply {
                    putInt("news_item_id", article.id)
                },
            )
        }
        // Runs in a coroutine because the shop has to be fetched before navigating, and the
        // navigation happens after that fetch.
        promotionsAdapter.onItemClick = { promo ->
            lifecycleScope.launch {
                // Returns before the view model is touched when no controller is found, so no shop
                // lookup is made.
                val navController = findNavControllerById(R.id.homeFragment) ?: return@launch

                val promotionId = promo.id
                // Falls back to 0 when viewModel is null or fetchShop yields null, so the
                // promotion destination always receives a shop_id.
                val shopId = viewModel?.fetchShop()?.id ?: 0
                val isPreOrderAllowed = true
                val isCartEnabled = true
                navController.navigate(
                    R.id.promotion,
                    Bundle().apply {
                        putInt("promotion_id", promotionId)
                        putInt("shop_id", shopId)
                        putBoolean("is_cart_enabled", isCartEnabled)
                        putBoolean("is_pre_order_allowed", isPreOrderAllowed)
                    },
                )
            }
        }
        // Same pattern as the news handler, passing the coupon's id under coupon_id.
        couponsAdapter.onItemClick = { coupon ->
            findNavControllerById(R.id.homeFragment)?.navigate(
                R.id.coupon,
                Bundle().apply {
                    putInt("coupon_id", coupon.id)
                },
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the host is not a ScreenHost.
        mainNavigator = context as? ScreenHost
    }

    override fun getLayoutId(): Int = R.layout.fragment_home
    override fun getBindingVariable(): Int = 8

    /**
     * ViewModelProvider keyed on this fragment returns the same instance for the same owner and
     * class, so a recreated view reuses the existing view model.
     */
    override fun createViewModel(bundle: Bundle?, binding: BaseHomeBinding): HomeFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(HomeFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One interval is shared by every clicks() binding below. Each binding is tied to the view
        // lifecycle scope that is passed in.
        val debounceInterval = 1.toMillis()

        // The booking block and bookButton both lead to shop selection, but the booking block uses
        // the global action and bookButton uses a homeFragment action.
        binding?.bookingBlock?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_global_select_shop, Bundle())
        }
        binding?.offersHeader?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_core_nav_novelties, Bundle())
        }
        binding?.offersAll?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_novetlies, Bundle())
        }
        binding?.promotionsHeader?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_core_nav_my_locations, Bundle())
        }
        binding?.promotionsAll?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_my_locations, Bundle())
        }
        binding?.couponsHeader?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_core_nav_coupons, Bundle())
        }
        binding?.couponsAll?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_coupons, Bundle())
        }
        binding?.bookButton?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_select_shop, Bundle())
        }
        // Reloads all four lists. isRefreshing is not cleared here; the merged paging state
        // observer below clears it.
        binding?.swipeRefresh?.setOnRefreshListener {
            newsFeedAdapter.refresh()
            noveltiesAdapter.refresh()
            promotionsAdapter.refresh()
            couponsAdapter.refresh()
        }
        // These handler objects hold this fragment and are replaced each time the view is created.
        noveltiesAdapter.onOfferClick = HomeFragmentOpenOffer(this)
        noveltiesAdapter.onOfferSelected = HomeFragmentIncreasePreOrder(this)
        noveltiesAdapter.onOfferDismissed = HomeFragmentDecreasePreOrder(this)
        // A new handler object is built on every tap and invoked immediately.
        binding?.consumerCard?.setOnClickListener { HomeFragmentOpenRanks(this)() }
        binding?.balanceCard?.setOnClickListener { HomeFragmentOpenTransactions(this)() }
        binding?.newsHeader?.setOnClickListener { HomeFragmentOpenNewsFeed(this)() }
        binding?.newsAll?.setOnClickListener { HomeFragmentOpenNewsFeed(this)() }
        // The returned value itself is ignored. Any result posted under shop_id, for example after
        // a shop is picked, reloads all four lists.
        navigationResult<Any>("shop_id")?.observe(viewLifecycleOwner) {
            newsFeedAdapter.refresh()
            noveltiesAdapter.refresh()
            promotionsAdapter.refresh()
            couponsAdapter.refresh()
        }

        bookingBlockVisibility()
        // These observers use the fragment itself as lifecycle owner and outlive the view.
        // Registering them again for each recreated view would stack duplicate observers, so they
        // are set up only when isRestored is false.
        if (!isRestored) {
            binding?.newsFeedRecyclerView?.let {
                it.adapter = newsFeedAdapter
            }
            binding?.noveltiesRecyclerView?.adapter = noveltiesAdapter
            binding?.promotionsRecyclerView?.let {
                it.adapter = promotionsAdapter
            }
            binding?.couponsRecyclerView?.let {
                it.adapter = couponsAdapter
            }
            setStubVisibility()
            // Any emission of the combined state of the four adapters turns the spinner off. This
            // covers both the first load and a swipe refresh.
            newsFeedAdapter.toMergedPagingUiState(
                noveltiesAdapter,
                promotionsAdapter,
                couponsAdapter,
            ).observe(this) { binding?.swipeRefresh?.isRefreshing = false }

            // A null value means no error, and the list and its container get the fade. A non-null
            // error goes to handleError and skips the fade.
            newsFeedAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.newsFeedRecyclerView?.applyVisibilityFadeOut()
                binding?.newsContainer?.applyVisibilityFadeOut()
            }
            // Same contract as the news observer, applied to the novelties list and offers
            // container.
            noveltiesAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.noveltiesRecyclerView?.applyVisibilityFadeOut()
                binding?.offersContainer?.applyVisibilityFadeOut()
            }
            promotionsAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.promotionsRecyclerView?.applyVisibilityFadeOut()
                binding?.promotionsContainer?.applyVisibilityFadeOut()
            }
            // Same contract as the news observer, for the coupon views.
            couponsAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.couponsRecyclerView?.applyVisibilityFadeOut()
                binding?.couponsContainer?.applyVisibilityFadeOut()
            }

            // Each collector runs in its own coroutine on appDispatcher, so a suspended collection
            // does not hold up the others. All of them are cancelled when the fragment's
            // lifecycleScope ends.
            lifecycleScope.launch(appDispatcher) {
                observeNewsFeed()
            }
            lifecycleScope.launch(appDispatcher) {
                observeOffers()
            }
            lifecycleScope.launch(appDispatcher) {
                observePromotions()
            }
            lifecycleScope.launch(appDispatcher) {
                observeCoupons()
            }
        }
    }

    /**
     * Visibility, logo and menu are each supplied as lambdas that delegate to toolbarEnabled,
     * toolbarLogo and toolbarMenu.
     */
    override fun getToolbarContent(): ToolbarConfig =
        toToolbarConfig {
            visible { toolbarEnabled() }
            logo { toolbarLogo() }
            menu { toolbarMenu() }
        }

    /**
     * Reports home as a root screen through the RootScreen contract.
     */
    override fun isRoot(): Boolean = true


    companion object {
        private const val NO_VALUE = 0
    }
}
