/*
 * Background worker that runs the health-data background sync and converts the use case's result
 * into a WorkManager result through the toWorkerResult mapper.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.data.mappers.toWorkerResult
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.background.SyncHealthBackgroundUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SyncHealthDataWorker @AssistedInject constructor(
   @Assisted context: Context,
   @Assisted workerParameters: WorkerParameters,
   private val syncHealthBackgroundUseCase: SyncHealthBackgroundUseCase,
   logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
   exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase ,exceptionLogger) {

   /**
    * This worker returns false here, while the other workers in this package keep BaseWorker's
    * value.
    */
   override fun hasExecutionTimeout() = false

   override suspend fun executeWork(): Result {
      // The success, retry or failure decision is left entirely to toWorkerResult rather than made
      // in this worker.
      return syncHealthBackgroundUseCase().toWorkerResult()
   }
}
