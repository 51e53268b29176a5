/*
 * Assembles DeleteStepGoalWorker objects. The worker's runtime arguments, a Context and
 * WorkerParameters, arrive with each request, while its three service dependencies come from
 * providers captured once in the constructor. Requests flow through get, which resolves the
 * providers and delegates to the static newInstance, the only code that calls the worker
 * constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.DeleteStepGoalUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class DeleteStepGoalWorker_Factory {
  private final Provider<DeleteStepGoalUseCase> deleteStepGoalUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public DeleteStepGoalWorker_Factory(
      Provider<DeleteStepGoalUseCase> deleteStepGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.deleteStepGoalUseCaseProvider = deleteStepGoalUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * The providers are queried on every call, in argument order, so two workers built one after the
   * other share a dependency only if its binding is scoped.
   */
  public DeleteStepGoalWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, deleteStepGoalUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static DeleteStepGoalWorker_Factory create(
      Provider<DeleteStepGoalUseCase> deleteStepGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new DeleteStepGoalWorker_Factory(deleteStepGoalUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can build a worker without any provider.
   * The parameter order mirrors the worker constructor.
   */
  public static DeleteStepGoalWorker newInstance(Context context, WorkerParameters workerParams,
      DeleteStepGoalUseCase deleteStepGoalUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase, ExceptionLogger exceptionLogger) {
    return new DeleteStepGoalWorker(context, workerParams, deleteStepGoalUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
