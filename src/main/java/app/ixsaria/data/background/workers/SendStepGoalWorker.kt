/*
 * Background worker that sends the step goal through SendStepGoalUseCase and turns the use case's
 * result into a WorkManager result.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.health.SendStepGoalUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SendStepGoalWorker @AssistedInject constructor(
   @Assisted context: Context,
   @Assisted workerParameters: WorkerParameters,
   private val sendStepGoalUseCase: SendStepGoalUseCase,
   logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
   exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase ,exceptionLogger) {

   override suspend fun executeWork(): Result {
      val result = sendStepGoalUseCase()
      // Only a UseCaseResult.Fail, whatever its payload type, makes WorkManager retry later. Every
      // other result counts as success, so a non-Fail outcome ends this work.
      return if (result is UseCaseResult.Fail<*>) Result.retry() else Result.success()
   }
}
