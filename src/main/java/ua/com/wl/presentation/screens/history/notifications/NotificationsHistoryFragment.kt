/*
 * Shows a paged list of notification history entries and turns a tap on one into navigation to the
 * screen it refers to. The adapter's click handler maps each notification's overall type to
 * navigation directions. markNotificationAsRead then navigates at once for read items, or first
 * asks the view model to mark the item read and navigates only if that succeeds. onViewCreated
 * wires swipe-to-refresh and, unless the fragment is restored, adds list decorations, attaches the
 * adapter and streams paging data from the view model into it.
 */
package ua.com.wl.presentation.screens.history.notifications

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.presentation.views.recycler.decoration.SpacingItemDecoration
import app.extensions.addVerticalSeparatorDecoration
import app.extensions.findNavControllerById
import app.extensions.title as getTitleString
import app.extensions.isAvailable
import app.extensions.lifecycleContext
import app.extensions.networkStatus
import app.extensions.pxDimen
import app.extensions.reloadAdapter
import app.extensions.currentDestination
import app.extensions.viewLifecycleScope
import app.base.BaseFragment as BaseBindingFragment
import app.di.ScreenAnnotation
import app.paging.loadStateLiveData
import app.coroutines.AppDispatchers
import app.ui.binding.FragmentNotificationsHistoryBinding
import app.data.notifications.NotificationHistoryItem
import app.mobile.core.domain.api.models.requests.notifications.NotificationsRequest
import app.ui.toolbarConfig as createToolbarConfig
import app.mapping.showToast
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider as ToolbarOwner
import app.mobile.core.ui.common.recycler.list.decorations.separators.DateSeparatorDecoration
import app.loadstate.LoadStateFooterAdapter as LoadingStateAdapter
import app.mobile.core.ui.screens.history.notifications.NotificationsAdapter
import app.mobile.core.ui.screens.history.notifications.PagingObserver
import app.mobile.core.ui.screens.history.notifications.directions.ActionToArticle
import app.mobile.core.ui.screens.history.notifications.directions.ActionToBooking
import app.mobile.core.ui.screens.history.notifications.directions.ActionToCard
import app.mobile.core.ui.screens.history.notifications.directions.ActionToCoupon
import app.mobile.core.ui.screens.history.notifications.directions.ActionToOffer
import app.mobile.core.ui.screens.history.notifications.directions.ActionToOrderRate
import app.mobile.core.ui.screens.history.notifications.directions.ActionToPreOrder
import app.mobile.core.ui.screens.history.notifications.directions.ActionToPromo
import app.mobile.core.ui.screens.history.notifications.directions.ActionToShop
import io.uployal.drofabeer.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.data.extensions.NotificationOverallType
import ua.com.wl.data.extensions.overallType

@ScreenAnnotation
class NotificationsHistoryFragment :
    BaseBindingFragment<FragmentNotificationsHistoryBinding, NotificationsHistoryFragmentVM>(),
    ToolbarOwner {

    /**
     * Injected before createViewModel runs, so the view model can be built from it.
     */
    @javax.inject.Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds the toast from the last network error; it is passed back into showToast on the next
     * failure and replaced by what that call returns.
     */
    var currentToast: Toast? = null

    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: FragmentNotificationsHistoryBinding
    ): NotificationsHistoryFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(NotificationsHistoryFragmentVM::class.java)

    var shouldSetupViews = true

    var hasPendingRefresh = false

    /**
     * Built when the fragment is constructed rather than with the view. Click handling is launched
     * in the fragment's lifecycleScope and waits until the fragment is started.
     */
    val adapter = NotificationsAdapter().apply {
        onItemClick = { notification ->
            lifecycleScope.launchWhenStarted {
                // Each branch reads only the id field that matches its type, and the !! throws if
                // that field is null. Types with no branch yield null, so the tap neither marks
                // the item read nor navigates.
                val resultNavDirections: NavDirections? =
                    when (notification.overallType) {
                        NotificationOverallType.CARD -> ActionToCard(true)
                        NotificationOverallType.RANK -> ActionOnlyNavDirections(R.id.ranks)
                        NotificationOverallType.SHOP ->
                            ActionToShop(notification.details.shopId!!)
                        // The second argument is the id from the view model's loadShop, falling
                        // back to 0 when the view model or the shop is null.
                        NotificationOverallType.OFFER ->
                            ActionToOffer(
                                notification.details.offerId!!,
                                viewModel?.loadShop()?.id ?: 0,
                                false,
                                false,
                            )
                        NotificationOverallType.ORDER_RATE ->
                            ActionToOrderRate(notification.details.orderRateId!!)
                        NotificationOverallType.COUPON -> {
                            val couponId = notification.details.couponId!!

                            ActionToCoupon(couponId)
                        }
                        NotificationOverallType.ARTICLE ->
                            ActionToArticle(notification.details.articleId!!)
                        NotificationOverallType.BOOKING ->
                            ActionToBooking(notification.details.bookingId!!)
                        NotificationOverallType.PROMO ->
                            ActionToPromo(notification.details.promoId!!)
                        NotificationOverallType.PRE_ORDER ->
                            ActionToPreOrder(notification.details.preOrderId!!)
                        NotificationOverallType.TRANSACTIONS_HISTORY -> {
                            ActionOnlyNavDirections(R.id.transactionsHistory)
                        }
                        else -> null
                    }

                // Navigation is wrapped in a lambda so markNotificationAsRead can decide whether
                // it runs. The controller is looked up by this fragment's id, and nothing happens
                // if none is found.
                resultNavDirections?.also { navDirections ->
                    val navigation: () -> Unit = {
                        findNavControllerById(
                            R.id.notificationsHistoryFragment
                        )?.navigate(navDirections)
                    }

                    markNotificationAsRead(notification, navigation)
                }
            }
        }
    }

    private fun markNotificationAsRead(
        notification: NotificationHistoryItem,
        navigation: () -> Unit
    ) {
        // Offline, even an already read notification does not navigate; the user only sees the
        // connection-error toast.
        if (networkStatus.isAvailable()) {
            viewLifecycleScope.launch {
                // An already read notification needs no request
                if (notification.isRead) {
                    navigation()
                    return@launch
                }

                // The request carries only the notification's id.
                val request = NotificationsRequest.build {
                    notificationId { notification.id }
                }

                val result = viewModel?.markNotificationAsRead(request)

                // When the view model is null or the result data is not true, the tap ends
                // silently, with no refresh and no navigation.
                if (result?.data == true) {
                    // Reloads the pages so the item shows as read before the app leaves this
                    // screen.
                    adapter.refresh()
                    navigation()
                }
            }
        } else {
            currentToast = showToast(
                currentToast,
                requireContext(),
                getString(R.string.alert_network_connection_error)
            )
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh reloads the adapter inside the view's lifecycle scope.
        binding?.swipeRefreshLayout?.apply {
            setOnRefreshListener {
                viewLifecycleScope.launch { reloadAdapter(adapter) }
            }
        }

        // All list setup below runs only when the fragment is not restored.
        if (!isRestored) {
            // Date rows are told apart by view type: the adapter's view type for a position is
            // compared with the date-separator layout id. The current date header sticks to the
            // top while scrolling.
            binding?.recyclerView?.apply {
                addItemDecoration(
                    DateSeparatorDecoration(
                        requiredBinding.recyclerView,
                        requireContext().pxDimen(R.dimen.unit_dp_16),
                        hasStickyHeader = true,
                        isListSeparatorDate = { position ->
                            this@NotificationsHistoryFragment.adapter.getItemViewType(position) ==
                                R.layout.item_list_separator_date
                        }
                    )
                )
            }

            // Uses 16dp for all three spacing values.
            binding?.recyclerView?.apply {
                addItemDecoration(SpacingItemDecoration(
                    requireContext().pxDimen(R.dimen.unit_dp_16),
                    requireContext().pxDimen(R.dimen.unit_dp_16),
                    requireContext().pxDimen(R.dimen.unit_dp_16),
                ))
            }

            // Draws the small divider shape between rows. The first size is converted to Int and
            // the second is passed as the dimension itself.
            binding?.recyclerView?.apply {
                addVerticalSeparatorDecoration(
                    R.drawable.shape_divider_small,
                    requireContext().pxDimen(R.dimen.unit_dp_16).toInt(),
                    requireContext().pxDimen(R.dimen.unit_dp_16),
                )
            }

            // The recycler gets the wrapped adapter, which appends a footer row showing the paging
            // load state.
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadingStateAdapter())

            // Load states are observed with the fragment, not its view, as the lifecycle owner.
            adapter
                .loadStateLiveData(lifecycleContext)
                .observe(this@NotificationsHistoryFragment, PagingObserver(this))

            // Collection runs on the io dispatcher, but submitData is switched to the main
            // dispatcher. collectLatest cancels a pending submission when newer paging data
            // arrives.
            lifecycleScope.launch(AppDispatchers.io) {
                viewModel?.notificationsFlow?.collectLatest { pagingData ->
                    withContext(AppDispatchers.main.immediate) {
                        adapter.submitData(pagingData)
                    }
                }
            }
        }
    }

    /**
     * The base class uses this layout id and the binding variable below to set up the binding.
     */
    override fun getLayoutId(): Int = R.layout.fragment_notifications_history
    override fun getBindingVariable(): Int = 8

    /**
     * Toolbar with a back icon, the current destination's title, and a click that navigates up.
     */
    override fun getToolbarContent(): ToolbarConfig = createToolbarConfig {
        navigationIcon { R.drawable.ic_nav_back }
        title {
            currentDestination?.getTitleString }
        navigationClick {
            View.OnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
