/*
 * Runs the step-goal use case as a background job and turns its outcome into a work result. A Fail
 * asks for a retry, and any other result counts as success.
 */
package app.ixsaria.data.background.workers

import android.content.Context

import androidx.work.WorkerParameters

import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.GetStepGoalUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class GetStepGoalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val getStepGoalUseCase: GetStepGoalUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    context,
    workerParameters,
    logBackgroundOperationUseCase,
    exceptionLogger) {

    /**
     * The use case result is matched only by its type, and its payload is never read here.
     */
    override suspend fun executeWork(): Result =
        when (val useCaseResult = getStepGoalUseCase.invoke()) {
            is UseCaseResult.Fail -> {
                // Retry lets the job run again later instead of ending it as failed.
                Result.retry()
            }

            else -> {
                Result.success()
            }
        }
}
