package app.ixsaria.data.background.workers

import android.content.Context

import androidx.work.WorkerParameters

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.consents.FetchUserConsentsUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/** Fetches the user's consents once updating them has finished; retries when that is not yet the case or the fetch fails. */
class GetUserConsentsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchUserConsentsUseCase: FetchUserConsentsUseCase,
    private val backgroundManager: BackgroundManager,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(
    context,
    workerParameters,
    logBackgroundOperationUseCase,
    exceptionLogger) {

    /**
     * The finished check comes before the fetch, so consents are never fetched while their update
     * is still pending.
     */
    override suspend fun executeWork(): Result {
        // If updating the consents has not finished yet, wait for the next run
        if (!backgroundManager.isUpdateUserConsentsFinished()) return Result.retry()

        return when (val useCaseResult = fetchUserConsentsUseCase.invoke()) {
            is UseCaseResult.Fail -> {
                // A failed fetch is retried, not failed, so WorkManager runs it again later with
                // backoff.
                Result.retry()
            }

            else -> {
                // Any non-Fail result, whatever it carries, completes the work.
                Result.success()
            }
        }
    }
}
