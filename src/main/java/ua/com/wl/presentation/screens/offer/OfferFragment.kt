/*
 * Shows one offer's details, building its view model from the navigation arguments and wiring the
 * layout's controls once the view exists. The plus and minus buttons read the current pre-order
 * counter from the view model and pass it back to be incremented or decremented. The plus button
 * also first launches a shop schedule check that can warn that pre-orders fall outside working
 * hours, with the warn-schedule store deciding whether to warn. The bottom bar posts a refresh
 * event only when the network is available and otherwise shows an error toast. Adapters and
 * observers for offer details and auth state are attached only on a non-restored view, and the
 * toast and schedule dialog are cleared in onDestroyView.
 */
package ua.com.wl.presentation.screens.offer

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.clicks
import app.extensions.currentDestination
import app.extensions.findNavControllerById
import app.extensions.title
import app.extensions.isAvailable
import app.extensions.networkStatus
import app.extensions.toMillis
import app.extensions.viewLifecycleScope
import app.base.fragment.BaseFragment
import app.base.fragment.ViewModelCreator
import app.data.store.WarnScheduleDataStore
import app.loyalty.client.dlp.data.db.entities.shop.extensions.ScheduleStatus
import app.mapping.activityLiveData
import app.mapping.openUrl
import app.mapping.preOrderWorkScheduleStatus
import app.mapping.showMessageDialog
import app.mapping.showToast
import app.ui.toolbarConfig
import app.ui.binding.FragmentOfferBinding
import app.di.ScreenAnnotation
import app.di.factories.ViewModelFactories
import app.coroutines.AppDispatchers
import app.ui.CardFragment
import app.ui.binding.OfferFragmentBindingImpl
import app.ui.ToolbarConfig
import app.ui.ToolbarContentProvider
import app.ui.adapters.info.InfoAdapter
import app.offer.screen.OfferActiveObserver
import app.offer.screen.OfferDetailsObserver
import app.offer.screen.OfferFragmentArgs
import app.offer.screen.OfferPromosAdapter
import app.offer.screen.OfferRefreshEvent
import app.offer.screen.OfferRefreshListener
import app.offer.screen.OfferStateObserver
import app.ui.imageslider.ImageSliderDialog
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.drofabeer.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ScreenAnnotation
class OfferFragment : BaseFragment(), ToolbarContentProvider, CardFragment {
    companion object {
        const val noId = 0
    }

    /**
     * Read in createViewModel, so injection must have run before the view model is requested; an
     * uninitialized lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    /**
     * Checked and updated by checkShopWorkSchedule to decide whether a shop's closed-schedule
     * warning should be shown again.
     */
    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    /**
     * Supplies the offer id, shop id and the cart and pre-order flags, resolved lazily on first
     * access.
     */
    private val args: OfferFragmentArgs by navArgs()

    /**
     * URL clicks in info rows open through requireContext, which throws if the fragment is
     * detached when the click arrives.
     */
    @JvmField val infoAdapter = InfoAdapter().apply {
        listener = object : InfoAdapter.OnUrlClickListener {
            override fun onUrlClick(url: String) {
                openUrl(requireContext(), url)
            }
        }
    }

    val promoAdapter = OfferPromosAdapter().apply {
        onItemClick = { badge ->
            findNavControllerById(R.id.offerFragment)?.let {
                // The badge's promotionId is asserted non-null, so tapping a badge without one
                // throws.
                val promoId = badge.promotionId!!
                val shopId = args.shopId
                val isCartEnabled = args.isCartEnabled
                val isPreOrderAllowed = args.isPreOrderAllowed
                // The promotion screen gets the tapped badge's id plus the shop id and both flags
                // forwarded unchanged from this screen's arguments.
                it.navigate(R.id.promotion, bundleOf(
                        "promotion_id" to promoId,
                        "shop_id" to shopId,
                        "is_cart_enabled" to isCartEnabled,
                        "is_pre_order_allowed" to isPreOrderAllowed
                ))
            }
        }
    }

    /**
     * Packs the same four navigation arguments for the injected factory; a ViewModelProvider
     * scoped to this fragment returns the existing instance on recreation instead of building a
     * new one.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: ViewDataBinding): ViewModelCreator {
        val bundle = args.run { bundleOf(
                "offer_id" to offerId,
                "shop_id" to shopId,
                "is_cart_enabled" to isCartEnabled,
                "is_pre_order_allowed" to isPreOrderAllowed)
        }
        return ViewModelProvider(this, viewModelFactories.create(bundle)).get(OfferFragmentVM::class.java)
    }

    // Data-binding variable id
    override fun getBindingVariable(): Int =
        8

    override fun getLayoutId() = R.layout.fragment_offer

    /**
     * The cart is shown only when the navigation arguments enable it.
     */
    override fun shouldShowCard(): Boolean {
        return args.isCartEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requiredBinding.setVariable(2, this)
        (binding as FragmentOfferBinding?)?.swipeRefresh?.apply { setOnRefreshListener(OfferRefreshListener(this@OfferFragment)) }

        (binding as FragmentOfferBinding?)?.plusButton?.clicks(scope = viewLifecycleScope) {
            // The schedule check is launched and returns at once, so the counter update below runs
            // without waiting for it.
            checkShopWorkSchedule()
            viewModel<OfferFragmentVM>()?.also {
                // The counter is read back and passed on only when non-null; with no view model or
                // no counter, the tap changes nothing.
                it.preOrderCounter()
                        ?.let { viewModel<OfferFragmentVM>()?.incOfferPreOrderCounter(it) }
            }
        }
        (binding as FragmentOfferBinding?)?.minusButton?.clicks(scope = viewLifecycleScope) {
            // Mirrors the plus button but skips the schedule check.
            viewModel<OfferFragmentVM>()?.also {
                it.preOrderCounter()
                        ?.let { viewModel<OfferFragmentVM>()?.decOfferPreOrderCounter(it) }
            }
        }

        (binding as OfferFragmentBindingImpl?)?.bottomBar?.clicks(1.toMillis(), scope = viewLifecycleScope) {
            // Offline taps show an error toast instead of posting a refresh event.
            if (networkStatus.isAvailable()) {
                viewModel<OfferFragmentVM>()?.actions?.value = OfferRefreshEvent.Refresh.INSTANCE
            } else {
                val message = getString(R.string.alert_network_connection_error)
                // The returned toast is kept so a later message or onDestroyView can cancel it.
                currentToast = showToast(currentToast, requireContext(), message)
            }
        }

        // Tapping the picture opens it full screen.
        (binding as FragmentOfferBinding?)?.imageView?.setOnClickListener {
            // Nothing opens until the offer and its imageUrl have loaded, and the slider then gets
            // a single image.
            viewModel<OfferFragmentVM>()?.offer?.value?.imageUrl?.let { ImageSliderDialog.show(childFragmentManager, listOf(it)) }
        }

        // Observed with the view lifecycle, so it is removed when the view is destroyed and

        // re-added on the next view.
        activityLiveData()?.observe(viewLifecycleOwner, OfferActiveObserver(this))

        // Skipped on a restored view, where these observers are still registered because they use
        // the fragment itself as owner; adding them again would deliver each update twice.
        if (!isRestored) {
            (binding as FragmentOfferBinding?)?.infoRecycler?.adapter = infoAdapter
            (binding as FragmentOfferBinding?)?.promoRecycler?.adapter = promoAdapter

            // Bound to the fragment rather than viewLifecycleOwner, so this observer stays until
            // the fragment itself is destroyed.
            viewModel<OfferFragmentVM>()?.offer?.observe(this, OfferDetailsObserver(this))
            viewModel<OfferFragmentVM>()?.authState?.observe(this, OfferStateObserver(this))
        }
    }

    // Warns once per shop when pre-orders fall outside its working hours
    private fun checkShopWorkSchedule() {
        viewLifecycleScope.launch {
            // A null view model or shop gives a null status, which is not Closed, so no dialog
            // follows.
            val shop = viewModel<OfferFragmentVM>()?.fetchShop()
            val scheduleStatus = shop?.preOrderWorkScheduleStatus()
            // Only a Closed state leads to a dialog; other schedule states show nothing.
            if (scheduleStatus is ScheduleStatus.Closed) {
                shop?.let { shop ->
                    if (warnScheduleDataStore.shouldWarn(shop.id)) {
                        // The flag is written on the IO dispatcher before the dialog appears, so
                        // the warning counts as shown even if it is closed at once.
                        withContext(AppDispatchers.io) {
                            warnScheduleDataStore.markWarnShown(shop.id)
                        }
                        // The previous dialog is dismissed before its reference is overwritten, so
                        // an earlier warning is not left open behind the new one.
                        dismissScheduleDialog()
                        // The two false flags are passed positionally as they stand; the message
                        // embeds the Closed status text rendered with the current context.
                        scheduleDialog = showMessageDialog(
                                windowContext = requireContext(),
                                title = getString(R.string.work_schedule_warning),
                                message = getString(R.string.work_schedule_message, scheduleStatus.message(requireContext())),
                                false,
                                false,
                                positiveText = getString(R.string.action_close)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so a pending toast or dialog does not outlive the
        // screen.
        currentToast?.cancel()
        dismissScheduleDialog()
        super.onDestroyView()
    }

    /**
     * Latest toast from the bottom bar, replaced on each new message and cancelled in
     * onDestroyView.
     */
    var currentToast: Toast? = null

    /**
     * The last shown schedule warning, kept so it can be dismissed before a new one or when the
     * view is destroyed.
     */
    @JvmField var scheduleDialog: MaterialDialog? = null

    fun dismissScheduleDialog() {
        // The reference stays set after dismissing; when it is null, this does nothing.
        scheduleDialog?.dismiss()
    }

    /**
     * The back icon navigates up; the title is the current destination's title and can be null
     * when there is no destination or title.
     */
    override fun getToolbarContent(): ToolbarConfig? =
        toolbarConfig {
            navigationIcon { R.drawable.ic_nav_back }
            title {
                currentDestination
                        ?.title

            }
            navigationClick { View.OnClickListener { findNavController().navigateUp() } }
        }
}
