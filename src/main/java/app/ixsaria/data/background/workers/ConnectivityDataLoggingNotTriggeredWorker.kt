/*
 * Logs one analytics event recording whether the user is logged in, then finishes. The first value
 * of the login-state flow becomes a string event parameter, and any exception on that path yields
 * Result.failure, so WorkManager does not retry the job.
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

class ConnectivityDataLoggingNotTriggeredWorker @AssistedInject constructor(
    @Assisted context: Context, @Assisted workerParameters: WorkerParameters,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val eventLogger: EventLogger,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    appContext = context,
    workerParams = workerParameters,
    logBackgroundOperationUseCase = logBackgroundOperationUseCase,
    exceptionLogger = exceptionLogger
) {
    override suspend fun executeWork(): Result = runCatching {
        // Takes only the first emission and stops collecting; a flow that completes without
        // emitting gives null.
        val isUserLoggedIn = isUserLoggedInUseCase().firstOrNull()

        eventLogger.logEvent(
            EVENT_TRIGGERED,
            IS_USER_LOGGED_IN_KEY to isUserLoggedIn.toString()
        )

        Result.success()
    }.getOrElse { Result.failure() }

    companion object {
        private const val IS_USER_LOGGED_IN_KEY = "isUserLoggedInKey"
        private const val EVENT_TRIGGERED = "NoConnectivityDataLoggingTriggered"
    }
}
