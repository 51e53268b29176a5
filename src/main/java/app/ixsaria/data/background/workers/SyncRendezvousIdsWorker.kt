/*
 * Runs a WorkManager job that uploads each rendezvous ID the use case reports as not yet
 * transferred, with one transfer call per ID in list order. executeWork reads the pending list and
 * maps each ID to a UseCaseResult. It then folds those results into one worker Result, so a single
 * failed transfer makes the whole job retry.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetRendezvousIdsNotYetTransferredUseCase
import app.ixsaria.domain.usecases.remotesupport.TransferRendezvousIdUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Worker that transfers the rendezvous IDs not yet transferred to the backend.
 * Retries if any transfer fails.
 */
class SyncRendezvousIdsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val transferRendezvousIdUseCase: TransferRendezvousIdUseCase,
    private val getRendezvousIdsNotYetTransferredUseCase: GetRendezvousIdsNotYetTransferredUseCase,
    private val logger: AppLogger,
    logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase, exceptionLogger) {

    override suspend fun executeWork(): Result {
        val rendezvousIdsNotTransferredToBackend = getRendezvousIdsNotYetTransferredUseCase()

        // With nothing pending, the job succeeds without calling the transfer use case.
        if (rendezvousIdsNotTransferredToBackend.isEmpty()) {
            return Result.success()
        }

        // Empty IDs are skipped and counted as successful.
        val results = rendezvousIdsNotTransferredToBackend.map { id ->
            if (id.isNotEmpty()) {
                // Every ID is attempted even after an earlier failure, because map has no early
                // exit; a retry fetches the pending list again.
                transferRendezvousIdUseCase(id)
            } else {
                logger.w(FunctionalArea.REMOTE_SUPPORT, "Empty RID found, transferRendezvousIdUseCase not executed")
                UseCaseResult.Success(Unit)
            }
        }

        // Example: IDs [a, "", b] where b fails give [Success, Success, Fail], so the job retries.
        return if (results.all { it is UseCaseResult.Success }) {
            Result.success()
        } else {
            Result.retry()
        }
    }
}
