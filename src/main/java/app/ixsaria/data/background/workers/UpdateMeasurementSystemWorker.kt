/*
 * Runs the health measurement system update as a WorkManager job, handing all of the work to
 * UpdateHealthMeasurementSystemUseCase through BaseWorker's executeWork hook.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.health.UpdateHealthMeasurementSystemUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class UpdateMeasurementSystemWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val updateHealthMeasurementSystemUseCase: UpdateHealthMeasurementSystemUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        val result = updateHealthMeasurementSystemUseCase()
        // Only Fail triggers a retry, which reruns the whole update on the next attempt; every
        // other result, Success included, ends this run as success.
        return if (result is UseCaseResult.Fail) Result.retry() else Result.success()
    }
}
