/*
 * Runs as a WorkManager job that hands its work to the monitoring data logging use case; the
 * context and parameters come from the framework via assisted injection.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.data.mappers.toWorkerResult
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.background.LogMonitoringDataBackgroundUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LogMonitoringDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val logMonitoringDataBackgroundUseCase: LogMonitoringDataBackgroundUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    /**
     * With no timeout override here, the inherited BaseWorker behavior applies, and the result is
     * the use case's value mapped by toWorkerResult.
     */
    override suspend fun executeWork() = logMonitoringDataBackgroundUseCase().toWorkerResult()
}
