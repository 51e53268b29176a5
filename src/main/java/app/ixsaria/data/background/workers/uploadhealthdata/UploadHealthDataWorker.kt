/*
 * Runs the health-record upload as background work and turns the use case's response into a
 * WorkManager Result through toWorkerResult. Context and parameters arrive assisted; the upload
 * use case is kept here, while the operation logger and exception logger go straight to
 * BaseWorker.
 */
package app.ixsaria.data.background.workers.uploadhealthdata

import android.content.Context

import androidx.work.WorkerParameters

import app.ixsaria.data.background.workers.BaseWorker
import app.ixsaria.data.mappers.toWorkerResult
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.background.UploadHealthRecordsBackgroundUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class UploadHealthDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val uploadHealthUseCase: UploadHealthRecordsBackgroundUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        val response = uploadHealthUseCase()
        // Unlike the log upload worker, the outcome here follows the response instead of always
        // being success.
        return response.toWorkerResult()
    }

    /**
     * Overrides the BaseWorker hook to return false for this worker.
     */
    override fun hasExecutionTimeout(): Boolean = false
}
