package ua.com.wl.presentation.screens.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.main.base.extensions.applyVisibilityFadeOut
import app.core.main.base.extensions.clicks
import app.extensions.findNavControllerById
import app.core.main.base.extensions.lifecycleContext
import app.core.main.base.extensions.toMillis
import app.core.main.base.extensions.viewLifecycleScope
import app.core.main.base.ui.screen.binding.BaseFragment
import app.di.ScreenAnnotation
import app.core.main.common.paging.extensions.onError
import app.ui.binding.BaseHomeBinding
import app.core.main.feature.common.extensions.navigationResult
import app.core.main.feature.common.extensions.toToolbarConfig
import app.core.main.feature.model.local.prefs.Preferences
import app.core.main.presentation.RootScreen
import app.core.main.presentation.ScreenHost
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.core.main.presentation.screens.coupons.CouponsAdapter
import app.core.main.presentation.screens.home.HomeNewsFeedAdapter
import app.core.main.presentation.screens.promotions.PromotionsAdapter
import app.core.main.utils.appDispatcher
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
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var configurator: Configurator
    @Inject
    lateinit var noveltiesAdapter: OffersAdapter
    @Inject
    lateinit var preferences: Preferences

    private val newsFeedAdapter = HomeNewsFeedAdapter()

    val promotionsAdapter = PromotionsAdapter()

    private val couponsAdapter = CouponsAdapter()

    private var listener: ScreenHost? = null

    private var dialog: d.a.a.c? = null

    /**
     * Click handlers are set at construction, so they exist before any view is bound. Each one
     * navigates with only the id of the clicked item.
     */
    init {
        newsFeedAdapter.onItemClick = { article ->
            findNavControllerById(R.id.homeFragment)?.navigate(
                R.id.article,
                Bundle().apply {
                    putInt("news_item_id", article.id)
                },
            )
        }
        promotionsAdapter.onItemClick = { promo ->
            lifecycleScope.q {
                val navController = findNavControllerById(R.id.homeFragment) ?: return@q

                val promotionId = promo.id
                // Falls back to 0 when there is no view model or fetchShop returns null, so the
                // promotion screen always gets a shop_id argument.
                val shopId = viewModel?.fetchShop()?.id ?: 0
                // Pre-order and cart are always passed as enabled here, whatever the shop
                // settings.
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
        // Stays null when the host activity does not implement ScreenHost.
        listener = context as? ScreenHost
    }

    override fun getLayoutId(): Int = R.layout.fragment_home
    override fun getBindingVariable(): Int = 8

    override fun createViewModel(bundle: Bundle?, binding: BaseHomeBinding): HomeFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(HomeFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One debounce interval is shared by every header and button below, so repeated taps
        // inside that window start only one navigation.
        val debounceInterval = 1.toMillis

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
        binding?.locationHeader?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_core_nav_my_locations, Bundle())
        }
        binding?.locationAll?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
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
        binding?.bookingActionBt?.clicks(debounce = debounceInterval, scope = viewLifecycleScope) {
            findNavControllerById(R.id.homeFragment)
                ?.navigate(R.id.action_homeFragment_to_select_shop, Bundle())
        }
        // A pull refreshes all four lists together, and the spinner stops only through the merged
        // state observer below.
        binding?.swipeRefresh?.setOnRefreshListener {
            newsFeedAdapter.refresh()
            noveltiesAdapter.refresh()
            promotionsAdapter.refresh()
            couponsAdapter.refresh()
        }
        // The offers adapter is injected rather than created here, so its callbacks are set on
        // every view creation and point at the current view model.
        noveltiesAdapter.onItemClick = { viewModel?.onOfferClick(it) }
        noveltiesAdapter.onAddToCartClick = { viewModel?.onAddToCart(it) }
        noveltiesAdapter.onPreOrderClick = { viewModel?.onPreOrder(it) }
        // Any result delivered back to this screen reloads all four lists, so changes made on a
        // child screen appear on return.
        navigationResult()?.observe(viewLifecycleOwner) {
            newsFeedAdapter.refresh()
            noveltiesAdapter.refresh()
            promotionsAdapter.refresh()
            couponsAdapter.refresh()
        }

        // Runs on every view creation, restored or not, because the booking flags may have changed
        // while the screen was away.
        lifecycleScope.launch { bookingBlockVisibility() }
        // Adapters, error observers and data collectors are wired only on a fresh view. On a
        // restored view they stay attached from before, and wiring them again would add duplicate
        // observers and collectors.
        if (!isRestored) {
            binding?.newsRv?.let {
                it.adapter = newsFeedAdapter
            }
            binding?.offersRv?.adapter = noveltiesAdapter
            binding?.locationRv?.let {
                it.adapter = promotionsAdapter
            }
            binding?.couponsRv?.let {
                it.adapter = couponsAdapter
            }
            lifecycleScope.launch {
                setStubVisibility()
            }
            // The merged paging state fires once all four lists settle, which ends the
            // pull-to-refresh spinner started by the swipe listener.
            newsFeedAdapter.toMergedPagingUiState(
                noveltiesAdapter,
                promotionsAdapter,
                couponsAdapter,
                lifecycleContext,
            ).observe(this) { binding?.swipeRefresh?.isRefreshing = false }

            // A non-null value is an error passed to handleError, and the section stays as it is.
            // A null value runs the fade-out on both the list and its container.
            newsFeedAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.newsRv?.applyVisibilityFadeOut()
                binding?.newsContainer?.applyVisibilityFadeOut()
            }
            noveltiesAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.offersRv?.applyVisibilityFadeOut()
                binding?.offersContainer?.applyVisibilityFadeOut()
            }
            promotionsAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.locationRv?.applyVisibilityFadeOut()
                binding?.locationContainer?.applyVisibilityFadeOut()
            }
            couponsAdapter.onError(lifecycleContext).observe(this) {
                if (it != null) {
                    handleError(it)
                    return@observe
                }
                binding?.couponsRv?.applyVisibilityFadeOut()
                binding?.couponsContainer?.applyVisibilityFadeOut()
            }

            // collectLatest drops a running submitData when a newer paging snapshot arrives, so
            // each list shows only the latest stream from the view model.
            lifecycleScope.launch(appDispatcher) {
                viewModel?.newsFlow?.collectLatest { newsFeedAdapter.submitData(it) }
            }
            lifecycleScope.launch(appDispatcher) {
                viewModel?.noveltiesFlow?.collectLatest { noveltiesAdapter.submitData(it) }
            }
            lifecycleScope.launch(appDispatcher) {
                viewModel?.promotionsFlow?.collectLatest { promotionsAdapter.submitData(it) }
            }
            lifecycleScope.launch(appDispatcher) {
                viewModel?.couponsFlow?.collectLatest { couponsAdapter.submitData(it) }
            }
        }
    }

    override fun getToolbarContent(): ToolbarConfig =
        toToolbarConfig {
            // The toolbar layout depends on sign-in state: signed-in users get the authorized
            // toolbar, everyone else gets a start action instead. Both get the end action.
            val isAuthorized = configurator.isAuthorized()
            if (isAuthorized) {
                authorized { true }
            } else {
                startAction { }
            }
            endAction { }
        }

    /**
     * Marks this screen as a root of navigation for the host.
     */
    override fun isRoot(): Boolean = true

    /**
     * Shown only when the flag from fetchFbState is on and the one from fetchUserGuideState is
     * off; either call yielding null (no view model) counts as off, so the block is hidden.
     */
    private suspend fun bookingBlockVisibility() {
        val isFeatureFbEnabled = viewModel?.fetchFbState() ?: false
        val isFeatureUgEnabled = viewModel?.fetchUserGuideState() ?: false
        binding?.bookingBlock?.isVisible = isFeatureFbEnabled && !isFeatureUgEnabled
    }

    private suspend fun setStubVisibility() {
        val isFeatureFcEnabled = viewModel?.fetchFeedbackState() ?: false
        val isFeatureNtEnabled = viewModel?.fetchNutrisionState() ?: false
        // The stub covers the screen only when neither the feedback nor the nutrition flag is on.
        // When it is hidden, its scroller is reset to the top first, so that showing it later
        // starts from the beginning.
        val isStubVisible = !(isFeatureFcEnabled || isFeatureNtEnabled)
        if (!isStubVisible) binding?.inclStub?.scroller?.scrollTo(0, 0)
        binding?.inclStub?.root?.isVisible = isStubVisible
    }

    companion object {
        private const val NO_VALUE = 0
    }
}
