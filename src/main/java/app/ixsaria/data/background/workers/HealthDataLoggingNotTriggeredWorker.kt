/*
 * Records one analytics event saying that health data logging was not triggered, with whether the
 * user is logged in attached as a string. executeWork wraps the login check and the event call
 * together in runCatching, so an exception from either becomes a failed result that is not
 * retried.
 */
package app.ixsaria.data.background.workers

import android.content.Context

import androidx.work.WorkerParameters

import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.firstOrNull

/** Logs an event that health data logging has not been triggered, together with whether the user is logged in. */
class HealthDataLoggingNotTriggeredWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val eventLogger: EventLogger,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    context,
    workerParameters,
    logBackgroundOperationUseCase,
    exceptionLogger) {

    override suspend fun executeWork() =
        runCatching {
            // Takes only the first emitted value. If the flow completes without emitting, this is
            // null and the event carries the string "null".
            val isUserLoggedIn = isUserLoggedInUseCase.invoke().firstOrNull()
            eventLogger.logEvent(
                "no_data_logging_triggered",
                "isUserLoggedInKey" to isUserLoggedIn.toString()
            )
        }
            .fold(
                onSuccess = {
                    Result.success()
                },
                onFailure = {
                    Result.failure()
                }
            )

    /**
     * Tells the base class that this worker has no execution timeout.
     */
    override fun hasExecutionTimeout(): Boolean = false
}
