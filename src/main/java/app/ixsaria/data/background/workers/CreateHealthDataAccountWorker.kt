/*
 * Runs CreateHealthDataAccountUseCase as a WorkManager job, plugged into BaseWorker through its
 * executeWork hook. Context and worker parameters come from assisted injection; the use case and
 * loggers come from the Dagger graph.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.CreateHealthDataAccountUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class CreateHealthDataAccountWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val createHealthDataAccountUseCase: CreateHealthDataAccountUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    appContext = context,
    workerParams = workerParameters,
    logBackgroundOperationUseCase = logBackgroundOperationUseCase,
    exceptionLogger = exceptionLogger
) {
    /**
     * Only the result's type is checked. A Fail asks WorkManager to run the work again under the
     * request's backoff policy, and every other result ends it as success with no output data.
     */
    override suspend fun executeWork(): Result = when (createHealthDataAccountUseCase()) {
        is UseCaseResult.Fail -> Result.retry()
        else -> Result.success()
    }

    /**
     * Answers false to BaseWorker's hasExecutionTimeout for this worker.
     */
    override fun hasExecutionTimeout(): Boolean = false
}
