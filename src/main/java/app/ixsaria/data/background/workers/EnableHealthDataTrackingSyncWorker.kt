/*
 * Switches health data tracking on by calling the update use case with true, retrying on a Fail
 * result and succeeding otherwise. It matches the disable worker except for that argument and its
 * name.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.UpdateHealthDataTrackingUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class EnableHealthDataTrackingSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val updateHealthDataTrackingUseCase: UpdateHealthDataTrackingUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {
    /**
     * Hands false to BaseWorker's timeout hook, where DeleteUsageTimeGoalWorker keeps the
     * inherited value.
     */
    override fun hasExecutionTimeout() = false

    override suspend fun executeWork(): Result {
        // The true argument is the tracking state being requested; the disable worker passes
        // false.
        val result = updateHealthDataTrackingUseCase(true)
        // Only Fail reschedules the work; every other result counts as success.
        return when (result) {
            is UseCaseResult.Fail -> Result.retry()
            else -> Result.success()
        }
    }
}
