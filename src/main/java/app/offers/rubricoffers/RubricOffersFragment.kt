/*
 * Extends RubricOffersFragment with a typed view model accessor, a warning shown when pre-orders
 * are closed and the store still allows it, and a collector feeding offers into the adapter.
 */
package app.offers.rubricoffers

import androidx.lifecycle.lifecycleScope
import io.uployal.drofabeer.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loyalty.client.dlp.data.db.entities.shop.extensions.ScheduleStatus as ScheduleState
import app.mapping.preOrderWorkScheduleStatus as preOrderStatusNow
import app.mapping.showMessageDialog as showAlertDialog
import app.coroutines.AppDispatchers
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM

// The Kotlin part of RubricOffersFragment: its view model, the schedule warning and the offers' collection.
    internal val RubricOffersFragment.offersViewModel: RubricOffersFragmentVM?
        get() = viewModel as RubricOffersFragmentVM?

    // Shows the work schedule warning when pre-orders are unavailable and the warning is still due.
    internal suspend fun RubricOffersFragment.checkShopWorkSchedule() {
        // Returns quietly when the view model is null or fetchShop yields null.
        val shop = offersViewModel?.fetchShop() ?: return
        val preOrderStatus = shop.preOrderStatusNow()
        // Only the Closed status leads on, and its message fills the dialog text.
        if (preOrderStatus !is ScheduleState.Closed) return
        if (!warnScheduleDataStore.shouldWarn(shop.id)) return
        // The store write runs on the IO dispatcher and finishes before the dialog is shown.
        withContext(AppDispatchers.io) { warnScheduleDataStore.markWarnShown(shop.id) }
        // Any earlier dialog is dismissed first, so only one warning stays open.
        warningDialog?.dismiss()
        warningDialog = showAlertDialog(
            requireContext(),
            getString(R.string.work_schedule_warning),
            getString(R.string.work_schedule_message, preOrderStatus.message(requireContext())),
            false,
            false,
            positiveText = getString(R.string.action_close)
        )
    }

    private suspend fun RubricOffersFragment.observeViewModel() {
        // collectLatest cancels an unfinished submit when newer offers arrive.
        offersViewModel?.offersFlow?.collectLatest { offers ->
            withContext(AppDispatchers.main.immediate) { adapter.submitData(offers) }
        }
    }

/**
 * lifecycleScope is tied to the fragment, not its view, so collection lasts until the fragment is
 * destroyed.
 */
internal fun RubricOffersFragment.startObserving() = lifecycleScope.launch { observeViewModel() }
