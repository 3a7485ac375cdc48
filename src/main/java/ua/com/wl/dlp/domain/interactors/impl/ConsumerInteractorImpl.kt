/*
 * Wraps the consumer's server calls in apiCall and keeps the last fetched profile and rank in
 * StateFlows. Fetching the balance or the rank writes its flow before the value is returned, and a
 * profile update then fetches the balance again. A failed call leaves both flows as they were.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.data.api.FeedbackBody
import app.data.api.LoyaltyApi
import app.data.api.RateBody
import app.data.api.apiCall
import app.data.api.pages
import androidx.paging.PagingConfig
import app.mobile.core.domain.api.models.requests.notifications.NotificationsRequest
import app.data.model.consumer.rank.ShopItem
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ProfileUpdate
import app.loyalty.client.dlp.data.api.requests.profile.update.ProfileRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ua.com.wl.dlp.data.db.entities.consumer.balance.BalanceItem
import ua.com.wl.dlp.domain.Result

/** The consumer as the server has them, kept as last fetched. */
class ConsumerInteractorImpl(private val api: LoyaltyApi) : ConsumerInteractor {
    private val balance = MutableStateFlow<BalanceItem?>(null)
    private val rank = MutableStateFlow<ShopItem?>(null)

    override fun balanceFlow(): Flow<BalanceItem?> = balance

    override suspend fun fetchBalance(): Result<BalanceItem> = apiCall { api.consumer().also { balance.value = it } }

    /**
     * The result of the balance fetch is ignored: the update's own result is returned even when
     * that fetch fails.
     */
    override suspend fun sendProfile(request: ProfileRequest): Result<ProfileUpdate?> =
        apiCall { api.updateProfile(request) }.onSuccess { fetchBalance() }

    override suspend fun submitFeedback(email: String?, phone: String?, message: String, isAnonymous: Boolean, appVersion: String) =
        apiCall { api.feedback(FeedbackBody(email, phone, message, isAnonymous, appVersion)) }

    /**
     * Nothing is emitted until loadRank has stored a rank.
     */
    override fun rankFlow(): Flow<ShopItem> = rank.filterNotNull()

    override suspend fun loadRank(): Result<ShopItem?> = apiCall { api.rank().also { rank.value = it } }

    override suspend fun rateOrder(rateId: Int, value: Int, comment: String?) = apiCall { api.rateOrder(rateId, RateBody(value, comment)) }

    /**
     * The new code replaces only the barcode of the kept profile; before any balance fetch the
     * profile stays null.
     */
    override suspend fun generateQrCode(): Result<String> = apiCall {
        api.qrCode().code.also { code -> balance.value = balance.value?.copy(barcode = code) }
    }

    override fun fetchNotifications(config: PagingConfig) = pages(config) { api.notifications(it) }

    override suspend fun markNotificationAsRead(request: NotificationsRequest) = apiCall { api.markNotificationAsRead(request) }
}
