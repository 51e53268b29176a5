/*
 * Runs background work that uploads a batch of logs through the dispatcher upload use case, with
 * the context, parameters and both logging collaborators handed on to BaseWorker.
 */
package app.ixsaria.data.background.workers

import android.content.Context

import androidx.work.WorkerParameters

import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.logging.UploadLogsBatchToDispatcherUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class UploadLogsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val uploadLogsBatchToDispatcherUseCase: UploadLogsBatchToDispatcherUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        uploadLogsBatchToDispatcherUseCase()
        // The use case's return value is not read, so once the call returns without throwing, the
        // work is reported as a success.
        return Result.success()
    }
}
