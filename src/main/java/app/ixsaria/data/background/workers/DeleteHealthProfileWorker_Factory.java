/*
 * Builds DeleteHealthProfileWorker instances by combining two per-run values, the Android Context
 * and WorkerParameters, with three dependencies drawn from Dagger providers. The providers are
 * stored once, at construction. Each get call pulls values from them and hands everything to
 * newInstance, the single place that invokes the worker constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.DeleteHealthProfileUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class DeleteHealthProfileWorker_Factory {
  private final Provider<DeleteHealthProfileUseCase> deleteHealthProfileUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public DeleteHealthProfileWorker_Factory(
      Provider<DeleteHealthProfileUseCase> deleteHealthProfileUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.deleteHealthProfileUseCaseProvider = deleteHealthProfileUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * The providers are resolved when this is called, not at construction, so each worker receives
   * whatever instance the binding scope yields at that moment. The context and parameters are
   * passed through and never stored.
   */
  public DeleteHealthProfileWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, deleteHealthProfileUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static DeleteHealthProfileWorker_Factory create(
      Provider<DeleteHealthProfileUseCase> deleteHealthProfileUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new DeleteHealthProfileWorker_Factory(deleteHealthProfileUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Static, so a caller that already holds resolved dependencies can build a worker without a
   * factory. The argument order must match the worker constructor.
   */
  public static DeleteHealthProfileWorker newInstance(Context context, WorkerParameters workerParams,
      DeleteHealthProfileUseCase deleteHealthProfileUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase, ExceptionLogger exceptionLogger) {
    return new DeleteHealthProfileWorker(context, workerParams, deleteHealthProfileUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
