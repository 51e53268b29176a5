/*
 * Uploads the user's consents as a WorkManager job, but only once BackgroundManager reports that
 * the get-user-consents step has finished, so the upload depends on that earlier step.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.consents.UploadUserConsentsUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class UpdateUserConsentsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val uploadUserConsentsUseCase: UploadUserConsentsUseCase,
    private val backgroundManager: BackgroundManager,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        // An unfinished step returns failure rather than retry, so WorkManager stops this request
        // without rescheduling it, and any work chained after it does not run.
        if (!backgroundManager.isGetUserConsentsFinished()) {
            return Result.failure()
        }
        val result = uploadUserConsentsUseCase()
        return if (result is UseCaseResult.Fail) Result.retry() else Result.success()
    }
}
