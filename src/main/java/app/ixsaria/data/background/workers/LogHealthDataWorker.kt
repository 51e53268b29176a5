/*
 * Runs as a WorkManager job that hands its work to the health data logging use case and maps the
 * returned value with toWorkerResult.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.data.mappers.toWorkerResult
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.background.LogHealthDataBackgroundUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Worker class to log health data in the background thread.
 */
class LogHealthDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val logHealthDataBackgroundUseCase: LogHealthDataBackgroundUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork() = logHealthDataBackgroundUseCase().toWorkerResult()

    /**
     * Returns false to the BaseWorker hook that the other workers here leave inherited, so this
     * worker opts out of whatever execution timeout the base class applies.
     */
    override fun hasExecutionTimeout() = false
}
