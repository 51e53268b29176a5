/*
 * Runs DeleteStepGoalUseCase as a WorkManager job through BaseWorker's executeWork hook. Unlike
 * the other health workers here, it does not override hasExecutionTimeout, so BaseWorker's own
 * answer applies.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.DeleteStepGoalUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class DeleteStepGoalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val deleteStepGoalUseCase: DeleteStepGoalUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    appContext = context,
    workerParams = workerParameters,
    logBackgroundOperationUseCase = logBackgroundOperationUseCase,
    exceptionLogger = exceptionLogger
) {
    /**
     * A Fail result asks WorkManager to retry with backoff. Any other result type finishes the
     * work as success, and the result's contents are never read.
     */
    override suspend fun executeWork(): Result = when (deleteStepGoalUseCase()) {
        is UseCaseResult.Fail -> Result.retry()
        else -> Result.success()
    }
}
