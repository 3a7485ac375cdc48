package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.domain.interactors.ConsumerInteractor
import app.domain.interactors.ShopsInteractor
import app.mapping.errorMessage
import ua.com.wl.core.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result as Outcome

/**
 * Brings the consumer's data from the server into the app after signing in: the profile and
 * balance, the rank, the current shop, and the consumer's city as the one the city lists show. A
 * failure carries its message as "error_msg".
 */
class ConsumerSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    enum class WorkStep { ALL }

    override suspend fun doWork(): Result {
        // The !! throws if the app's graph is not built yet.
        val graph = (applicationContext as App).graph!!
        val configurator = graph.get(Configurator::class.java)
        val consumer = graph.get(ConsumerInteractor::class.java)
        val shops = graph.get(ShopsInteractor::class.java)
        // The balance is fetched first, because the city step below selects the city it names.
        val balance = consumer.fetchBalance()
        // All four calls run in turn even after one fails. A failed city list selects no city, and
        // a balance without a city selects none.
        val outcomes = listOf(
            balance,
            consumer.loadRank(),
            shops.fetchCurrentShop(configurator.hasLocation(), configurator.hasCity()),
            shops.loadCities().onSuccess { balance.data?.cityId?.let { id -> shops.selectCity(id) } }
        )
        // Only the first failure in list order is reported.
        val failure = outcomes.firstNotNullOfOrNull {
            when (it) {
                is Outcome.Error -> it.throwable
                is Outcome.Failure -> it.throwable
                is Outcome.Success -> null
            }
        } ?: return Result.success()
        // The message is the failure's text for the user.
        return Result.failure(workDataOf("error_msg" to errorMessage(applicationContext, failure)))
    }
}
