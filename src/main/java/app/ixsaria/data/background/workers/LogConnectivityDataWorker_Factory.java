/*
 * Builds LogConnectivityDataWorker instances from a run-time Context and WorkerParameters plus
 * three dependencies held as providers. The get method resolves the providers in order and
 * forwards five arguments to newInstance, which calls the constructor. The static create offers
 * another way to build the factory.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.background.LogConnectivityDataBackgroundUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class LogConnectivityDataWorker_Factory {
  private final Provider<LogConnectivityDataBackgroundUseCase> logConnectivityDataBackgroundUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until get runs.
   */
  public LogConnectivityDataWorker_Factory(
      Provider<LogConnectivityDataBackgroundUseCase> logConnectivityDataBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.logConnectivityDataBackgroundUseCaseProvider = logConnectivityDataBackgroundUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Each call asks all three providers again. The arguments arrive in this order: appContext,
   * params, the connectivity use case, the background operation use case and the exception logger.
   */
  public LogConnectivityDataWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, logConnectivityDataBackgroundUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static LogConnectivityDataWorker_Factory create(
      Provider<LogConnectivityDataBackgroundUseCase> logConnectivityDataBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new LogConnectivityDataWorker_Factory(logConnectivityDataBackgroundUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Takes dependencies that are already resolved, which allows a worker to be built without
   * providers. The order must mirror the worker constructor.
   */
  public static LogConnectivityDataWorker newInstance(Context appContext, WorkerParameters params,
      LogConnectivityDataBackgroundUseCase logConnectivityDataBackgroundUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase, ExceptionLogger exceptionLogger) {
    return new LogConnectivityDataWorker(appContext, params, logConnectivityDataBackgroundUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
