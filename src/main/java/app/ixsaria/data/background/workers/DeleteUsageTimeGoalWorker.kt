/*
 * Runs the usage-time-goal deletion use case as a WorkManager job: a Fail outcome asks for a
 * retry, and any other outcome ends the work as successful.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.DeleteUsageTimeGoalUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Hilt builds this worker. WorkManager supplies the assisted context and parameters, and the
 * dependency graph supplies the rest, which only pass through to BaseWorker.
 */
@HiltWorker
class DeleteUsageTimeGoalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val deleteUsageTimeGoalUseCase: DeleteUsageTimeGoalUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        val result = deleteUsageTimeGoalUseCase()
        // Only UseCaseResult.Fail leads to a retry under WorkManager's backoff policy; every other
        // result type counts as success.
        return when (result) {
            is UseCaseResult.Fail -> Result.retry()
            else -> Result.success()
        }
    }
}
