package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.minutes

/**
 * Base worker for all background tasks
 */
abstract class BaseWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    private val exceptionLogger: ExceptionLogger
) : CoroutineWorker(appContext, workerParams) {

    /**
     * This is the runtime subclass name, used to tell workers apart in timeout and result logs.
     */
    private val className = javaClass.simpleName

    /**
     * A timed-out run is logged only through exceptionLogger, never as a background operation.
     */
    override suspend fun doWork(): Result = if (hasExecutionTimeout()) {
        // If running longer than 1 minute, the work is stopped and a retry Result is returned
        withTimeoutOrNull(1.minutes) { executeWorkWithLogs() }
            ?: run {
                exceptionLogger.logMessage("Timeout for $className - RETRY")
                Result.retry()
            }
    } else executeWorkWithLogs()

    /**
     * The log entry is written only after executeWork returns. A thrown exception or a timeout
     * cancellation skips it.
     */
    internal suspend fun executeWorkWithLogs(): Result {
        val result = executeWork()

        val metadata = mapOf("result" to result.toString())
        val logItem = EventLogItem.BackgroundOps(className, metadata)

        logBackgroundOperationUseCase(logItem)
        return result
    }

    /**
     * Executes the actual work of the worker
     */
    abstract suspend fun executeWork(): Result

    /**
     * Defines whether this background operation has a timeout of 1 minute.
     *
     * @return <code>true</code> if it has the timeout, <code>false</code> otherwise.
     */
    open fun hasExecutionTimeout() = true
}
