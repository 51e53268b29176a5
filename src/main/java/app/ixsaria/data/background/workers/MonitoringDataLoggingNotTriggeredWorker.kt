/*
 * Background worker that records a "NoMonitoringDataLoggingTriggered" analytics event, tagged with
 * whether a user is currently logged in. BaseWorker receives the context, parameters and the two
 * logging dependencies, and this class only supplies executeWork.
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

class MonitoringDataLoggingNotTriggeredWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val eventLogger: EventLogger,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    appContext = context,
    workerParams = workerParameters,
    logBackgroundOperationUseCase = logBackgroundOperationUseCase,
    exceptionLogger = exceptionLogger,
) {

    override suspend fun executeWork(): Result {
        // Any exception thrown while reading the login state or logging the event becomes
        // Result.failure(), so this work is not retried. A successful log gives Result.success().
        return runCatching {
            // firstOrNull takes the first emitted login state and stops collecting. If the flow
            // completes without emitting, the value is null, and the event records the text
            // "null".
            val isUserLoggedIn = isUserLoggedInUseCase().firstOrNull()
            eventLogger.logEvent(
                "NoMonitoringDataLoggingTriggered",
                "isUserLoggedInKey" to isUserLoggedIn.toString()
            )
        }.fold(
            onSuccess = { Result.success() },
            onFailure = { Result.failure() }
        )
    }
}
