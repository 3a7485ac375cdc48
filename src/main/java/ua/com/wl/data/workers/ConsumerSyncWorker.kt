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
 * balance, the rank and the current shop. A failure carries its message as "error_msg".
 */
class ConsumerSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    enum class WorkStep { ALL }

    override suspend fun doWork(): Result {
        val graph = (applicationContext as App).graph!!
        val configurator = graph.get(Configurator::class.java)
        val consumer = graph.get(ConsumerInteractor::class.java)
        val outcomes = listOf(
            consumer.fetchBalance(),
            consumer.loadRank(),
            graph.get(ShopsInteractor::class.java).fetchCurrentShop(configurator.hasLocation(), configurator.hasCity())
        )
        val failure = outcomes.firstNotNullOfOrNull {
            when (it) {
                is Outcome.Error -> it.throwable
                is Outcome.Failure -> it.throwable
                is Outcome.Success -> null
            }
        } ?: return Result.success()
        return Result.failure(workDataOf("error_msg" to errorMessage(applicationContext, failure)))
    }
}
