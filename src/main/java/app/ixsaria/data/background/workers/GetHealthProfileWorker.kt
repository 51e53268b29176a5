/*
 * Fetches the health profile through its use case as a background job, asking WorkManager to retry
 * when the result is Fail and reporting success otherwise.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.GetHealthProfileUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class GetHealthProfileWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val getHealthProfileUseCase: GetHealthProfileUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    /**
     * Hands false to BaseWorker's timeout hook, as the health data tracking workers also do.
     */
    override fun hasExecutionTimeout() = false

    override suspend fun executeWork(): Result {
        val result = getHealthProfileUseCase()
        // Only the result's type is read, so any profile data it carries is not used here. A Fail
        // reschedules the work; any other result ends it as succeeded.
        return when (result) {
            is UseCaseResult.Fail -> Result.retry()
            else -> Result.success()
        }
    }
}
