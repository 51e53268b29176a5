/*
 * Produces DeleteUsageTimeGoalWorker instances for the assisted factory. It keeps three providers,
 * for DeleteUsageTimeGoalUseCase, LogBackgroundOperationUseCase and ExceptionLogger, and resolves
 * them only when a worker is requested. get pairs the resolved values with the caller's Context
 * and WorkerParameters and passes all five to newInstance.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.DeleteUsageTimeGoalUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class DeleteUsageTimeGoalWorker_Factory {
  private final Provider<DeleteUsageTimeGoalUseCase> deleteUsageTimeGoalUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public DeleteUsageTimeGoalWorker_Factory(
      Provider<DeleteUsageTimeGoalUseCase> deleteUsageTimeGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.deleteUsageTimeGoalUseCaseProvider = deleteUsageTimeGoalUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Neither context nor workerParams is kept, so one factory can serve many worker runs. Only the
   * providers are long-lived state.
   */
  public DeleteUsageTimeGoalWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, deleteUsageTimeGoalUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * A convenience builder, equivalent to calling the constructor with the same three providers.
   */
  public static DeleteUsageTimeGoalWorker_Factory create(
      Provider<DeleteUsageTimeGoalUseCase> deleteUsageTimeGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new DeleteUsageTimeGoalWorker_Factory(deleteUsageTimeGoalUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * A direct construction path with no providers involved. Keep its parameter list in step with
   * the worker constructor.
   */
  public static DeleteUsageTimeGoalWorker newInstance(Context context,
      WorkerParameters workerParams, DeleteUsageTimeGoalUseCase deleteUsageTimeGoalUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase, ExceptionLogger exceptionLogger) {
    return new DeleteUsageTimeGoalWorker(context, workerParams, deleteUsageTimeGoalUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
