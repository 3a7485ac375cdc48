/*
 * Turns the consumer's paged notifications into one list of notifications and date headers, and
 * keeps it in viewModelScope. It also marks a notification as read and loads the current shop.
 * Both of those calls run on the io dispatcher and return to the caller's context.
 */
package ua.com.wl.presentation.screens.history.notifications

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.coroutines.AppDispatchers
import app.data.notifications.NotificationHistoryItem
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ShopsInteractor
import app.mobile.core.domain.api.models.requests.notifications.NotificationsRequest
import app.mobile.core.ui.screens.history.notifications.DateSeparator
import app.utils.DateDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** The consumer's notifications, a date before each day's first; reading one, and the current shop. */
class NotificationsHistoryFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Pages hold 20 items. A header goes before each item whose day differs from the item above
     * it, and before the first item. For example, items dated 03.05, 03.05 and 02.05 get headers
     * before the first and the third.
     */
    val notificationsFlow: Flow<PagingData<Any>> = consumerInteractor.fetchNotifications(PagingConfig(20))
        .map { page ->
            page.map { it as Any }.insertSeparators { before, after ->
                val day = (after as NotificationHistoryItem?)?.let { DateDefaults.format("dd.MM.yyyy", it.date) }
                // At the list's end after is null, so day is null and no separator is added; every
                // item here is assumed to be a NotificationHistoryItem.
                day?.takeIf { before == null || it != DateDefaults.format("dd.MM.yyyy", (before as NotificationHistoryItem).date) }
                    ?.let { DateSeparator(it) }
            }
        }
        .cachedIn(viewModelScope)

    suspend fun markNotificationAsRead(request: NotificationsRequest) =
        withContext(AppDispatchers.io) { consumerInteractor.markNotificationAsRead(request) }

    /**
     * Reads the location and city flags from the configurator at each call, and returns only the
     * result's data.
     */
    suspend fun loadShop() =
        withContext(AppDispatchers.io) { shopsInteractor.fetchCurrentShop(configurator.hasLocation(), configurator.hasCity()) }.data
}
