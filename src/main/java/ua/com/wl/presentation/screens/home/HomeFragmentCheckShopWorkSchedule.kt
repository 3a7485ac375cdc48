/*
 * Shows a non-cancelable warning dialog when the fetched shop's pre-order schedule is closed and
 * the warning store allows a warning for that shop id.
 */
package ua.com.wl.presentation.screens.home

import app.mapping.preOrderWorkScheduleStatus
import app.mapping.showMessageDialog
import io.uployal.drofabeer.R
import kotlinx.coroutines.withContext
import app.loyalty.client.dlp.data.db.entities.shop.extensions.ScheduleStatus
import app.coroutines.AppDispatchers

internal suspend fun HomeFragment.checkShopWorkSchedule() {
    val shop = viewModel?.fetchShop() ?: return
    val scheduleState = shop.preOrderWorkScheduleStatus()
    // Only a Closed state shows a dialog; any other state, or a missing shop, returns silently.
    if (scheduleState !is ScheduleStatus.Closed) return
    if (!warnScheduleDataStore.shouldWarn(shop.id)) return
    // The shown mark is saved on the IO dispatcher before the dialog opens, so the dialog appears
    // only after the write completes.
    withContext(AppDispatchers.io) {
        warnScheduleDataStore.markWarnShown(shop.id)
    }
    // Any previous dialog is cancelled before the new one replaces the reference.
    warningDialog?.cancel()
    warningDialog = showMessageDialog(
        windowContext = requireContext(),
        title = getString(R.string.work_schedule_warning),
        message = getString(
            R.string.work_schedule_message,
            scheduleState.message(requireContext())
        ),
        cancelable = false,
        cancelOnTouchOutside = false,
        positiveText = getString(R.string.action_close)
    )
}
