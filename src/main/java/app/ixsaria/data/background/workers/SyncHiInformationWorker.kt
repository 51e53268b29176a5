/*
 * Background worker that reads the stored hearing-instrument information and pairs it with the
 * user. It asks WorkManager to retry until pairing succeeds.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.account.user.PairHearingInstrumentWithUserUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetStoredHiInformationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

class SyncHiInformationWorker @AssistedInject constructor(
   @Assisted context: Context,
   @Assisted workerParameters: WorkerParameters,
   private val pairHearingInstrumentWithUserUseCase: PairHearingInstrumentWithUserUseCase,
   private val getStoredHiInformationUseCase: GetStoredHiInformationUseCase,
   logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
   exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase ,exceptionLogger) {

   override suspend fun executeWork(): Result {
      // first() suspends until the stored information emits once. If the flow completes empty, it
      // throws NoSuchElementException, which is not caught in this method.
      val storedHiInformationDto = getStoredHiInformationUseCase().first()

      val pairedResult = pairHearingInstrumentWithUserUseCase(storedHiInformationDto)

      // Unlike the goal workers, this one treats only Success as done. Every other UseCaseResult,
      // not just Fail, leads to a retry.
      return if (pairedResult is UseCaseResult.Success) Result.success() else Result.retry()
   }
}
