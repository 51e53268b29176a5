/*
 * Runs the background timestamp update as a WorkManager job: executeWork calls
 * UpdateTimestampBackgroundUseCase once and passes its response to the toWorkerResult mapper,
 * which alone decides the returned worker Result.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.data.mappers.toWorkerResult
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.background.UpdateTimestampBackgroundUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class UpdateTimestampWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val updateTimestampBackgroundUseCase: UpdateTimestampBackgroundUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        val response = updateTimestampBackgroundUseCase()
        // Unlike the other workers here, this one has no Fail check of its own, so its retry
        // behaviour follows the mapper entirely.
        return response.toWorkerResult()
    }
}
