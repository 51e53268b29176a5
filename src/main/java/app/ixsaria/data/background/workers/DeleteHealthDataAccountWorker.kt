/*
 * Runs DeleteHealthDataAccountUseCase as a WorkManager job, with BaseWorker calling the
 * executeWork override. Context and worker parameters arrive through assisted injection, and the
 * use case and loggers come from the Dagger graph.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.DeleteHealthDataAccountUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class DeleteHealthDataAccountWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val deleteHealthDataAccountUseCase: DeleteHealthDataAccountUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    appContext = context,
    workerParams = workerParameters,
    logBackgroundOperationUseCase = logBackgroundOperationUseCase,
    exceptionLogger = exceptionLogger
) {
    /**
     * Fail is the only case that retries, and WorkManager applies the request's backoff before the
     * next attempt. Every other result, whatever its subtype, finishes the work successfully
     * without output data.
     */
    override suspend fun executeWork(): Result = when (deleteHealthDataAccountUseCase()) {
        is UseCaseResult.Fail -> Result.retry()
        else -> Result.success()
    }

    /**
     * Gives false for BaseWorker's hasExecutionTimeout on this worker.
     */
    override fun hasExecutionTimeout(): Boolean = false
}
