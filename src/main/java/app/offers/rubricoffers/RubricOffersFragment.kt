package app.offers.rubricoffers

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import io.uployal.drofabeer.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import ua.com.wl.core.ui.fragments.base.BaseFragment
import app.data.store.WarnScheduleDataStore
import ua.com.wl.data.source.remote.models.shops.schedule.ScheduleState
import ua.com.wl.data.utils.mapping.preOrderStatusNow
import ua.com.wl.data.utils.mapping.showAlertDialog
import app.coroutines.AppDispatchers

class RubricOffersFragment : BaseFragment() {
    internal val offersViewModel: RubricOffersFragmentVM?
        get() = viewModel as RubricOffersFragmentVM?

    internal var shopId: Int = 0

    private lateinit var adapter: PagingDataAdapter<Any, RecyclerView.ViewHolder>

    /**
     * Holds the last schedule dialog so a new one replaces it instead of stacking.
     */
    private var job: d.a.a.c? = null

    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    // Shows the work schedule warning when pre-orders are unavailable and the warning is still due.
    internal suspend fun checkShopWorkSchedule() {
        val shop = offersViewModel?.fetchShop() ?: return
        val preOrderStatus = shop.preOrderStatusNow()
        if (preOrderStatus !is ScheduleState.Unavailable) return
        if (!warnScheduleDataStore.isWarningNeeded(shop.id)) return
        // The warning is marked as shown before the dialog appears, so a second tap during display
        // will not queue another.
        withContext(AppDispatchers.io) { warnScheduleDataStore.markWarningShown(shop.id) }
        // Dismisses any dialog still open from an earlier tap.
        job?.dismiss()
        job = showAlertDialog(
            requireContext(),
            getString(R.string.work_schedule_warning),
            getString(R.string.work_schedule_message, preOrderStatus.text(requireContext())),
            false,
            false,
            positiveText = getString(R.string.action_close)
        )
    }

    private suspend fun observeViewModel() {
        // collectLatest drops an unfinished submission when newer paging data arrives.
        offersViewModel?.offersFlow?.collectLatest { offers ->
            withContext(AppDispatchers.main.immediate) { adapter.submitData(offers) }
        }
    }
}
