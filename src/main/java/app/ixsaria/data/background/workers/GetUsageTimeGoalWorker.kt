/*
 * Runs the usage-time goal use case as a background job and turns its outcome into a work result.
 * A Fail asks for a retry, and any other result counts as success.
 */
package app.ixsaria.data.background.workers

import android.content.Context

import androidx.work.WorkerParameters

import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.GetUsageTimeGoalUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class GetUsageTimeGoalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val getUsageTimeUseCase: GetUsageTimeGoalUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    context,
    workerParameters,
    logBackgroundOperationUseCase,
    exceptionLogger) {

    /**
     * Only the type of the use case result decides the outcome, and its payload is never read.
     */
    override suspend fun executeWork() =
        when (val useCaseResult = getUsageTimeUseCase.invoke()) {
            is UseCaseResult.Fail -> {
                // Retry lets the job run again later instead of ending it as failed.
                Result.retry()
            }

            else -> {
                Result.success()
            }
        }
}
