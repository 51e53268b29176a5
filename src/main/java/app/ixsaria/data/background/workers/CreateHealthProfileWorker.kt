/*
 * Runs CreateHealthProfileWorker's use case, CreateHealthProfileUseCase, as a WorkManager job
 * through BaseWorker's executeWork hook. Context and worker parameters are supplied at creation
 * through assisted injection; the remaining dependencies are injected.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.CreateHealthProfileUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class CreateHealthProfileWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val createHealthProfileUseCase: CreateHealthProfileUseCase,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    appContext = context,
    workerParams = workerParameters,
    logBackgroundOperationUseCase = logBackgroundOperationUseCase,
    exceptionLogger = exceptionLogger
) {
    /**
     * A UseCaseResult.Fail makes WorkManager reschedule the work with backoff. Any other subtype
     * falls to else and completes the work, so no payload is read or returned.
     */
    override suspend fun executeWork(): Result = when (createHealthProfileUseCase()) {
        is UseCaseResult.Fail -> Result.retry()
        else -> Result.success()
    }

    /**
     * This worker answers false to BaseWorker's hasExecutionTimeout.
     */
    override fun hasExecutionTimeout(): Boolean = false
}
