package ua.com.wl.presentation.screens.home

import app.mapping.preOrderStatusNow
import app.mapping.showAlertDialog
import io.uployal.drofabeer.R
import kotlinx.coroutines.withContext
import app.domain.shop.schedule.ScheduleState
import app.coroutines.AppDispatchers

private suspend fun HomeFragment.checkShopWorkSchedule() {
    val shop = viewModel?.fetchShop() ?: return
    val scheduleState = shop.preOrderStatusNow()
    // Only a Warning state shows a dialog; any other state, or a missing shop, returns silently.
    if (scheduleState !is ScheduleState.Warning) return
    // The shop is marked as warned before the dialog appears, so the warning shows at most once
    // per shop while the store says so.
    if (!warnScheduleDataStore.shouldWarn(shop.id)) return
    withContext(AppDispatchers.io) {
        warnScheduleDataStore.markWarned(shop.id)
    }
    // Any dialog still open is cancelled first so two warnings never stack.
    warningDialog?.cancel()
    warningDialog = showAlertDialog(
        context = requireContext(),
        title = getString(R.string.work_schedule_warning),
        message = getString(
            R.string.work_schedule_message,
            scheduleState.format(requireContext())
        ),
        isCancellable = false,
        isCancellableOnTouchOutside = false,
        positive = getString(R.string.action_close)
    )
}
