/*
 * Runs as a WorkManager job that hands all of its work to the connectivity data logging use case,
 * with run logging and exception handling passed to BaseWorker.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.data.mappers.toWorkerResult
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.background.LogConnectivityDataBackgroundUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class LogConnectivityDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val logConnectivityDataBackgroundUseCase: LogConnectivityDataBackgroundUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger,
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    /**
     * The worker's result is whatever toWorkerResult maps the use case's return value to.
     */
    override suspend fun executeWork() = logConnectivityDataBackgroundUseCase().toWorkerResult()
}
