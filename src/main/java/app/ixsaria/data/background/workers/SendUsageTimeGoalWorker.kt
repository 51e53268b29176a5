/*
 * Background worker that pushes the usage-time goal through SendUsageTimeGoalUseCase and maps the
 * outcome to success or retry.
 */
package app.ixsaria.data.background.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.health.SendUsageTimeGoalUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SendUsageTimeGoalWorker @AssistedInject constructor(
   @Assisted context: Context,
   @Assisted workerParameters: WorkerParameters,
   private val sendUsageTimeGoalUseCase: SendUsageTimeGoalUseCase,
   logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
   exceptionLogger: ExceptionLogger
) : BaseWorker(context, workerParameters, logBackgroundOperationUseCase ,exceptionLogger) {

   override suspend fun executeWork(): Result {
      val result = sendUsageTimeGoalUseCase()
      // Fail is matched with a star projection, so a failure with any payload type schedules a
      // retry. Any other UseCaseResult finishes the work successfully.
      return if (result is UseCaseResult.Fail<*>) Result.retry() else Result.success()
   }
}
