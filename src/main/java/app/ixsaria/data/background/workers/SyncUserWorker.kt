/*
 * Uploads the user through UploadUserUseCase as a WorkManager job. Only a Fail result maps to
 * retry, which WorkManager reschedules under its backoff policy, and any other result ends the job
 * as success.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.UploadUserUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SyncUserWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val uploadUserUseCase: UploadUserUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        val result = uploadUserUseCase()
        // Any UseCaseResult that is not Fail, Success included, counts as done.
        return if (result is UseCaseResult.Fail) Result.retry() else Result.success()
    }
}
