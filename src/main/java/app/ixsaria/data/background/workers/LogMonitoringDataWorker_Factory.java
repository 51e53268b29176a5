/*
 * Builds LogMonitoringDataWorker instances from the Context and WorkerParameters that WorkManager
 * passes in, plus three dependencies drawn from providers. create stores the providers in a new
 * factory. get resolves them and passes the full set to newInstance, which is the only place that
 * calls the worker constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.background.LogMonitoringDataBackgroundUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class LogMonitoringDataWorker_Factory {
  /**
   * Queried on every get call, so each worker receives whatever this provider yields at that
   * moment.
   */
  private final Provider<LogMonitoringDataBackgroundUseCase>
      logMonitoringDataBackgroundUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public LogMonitoringDataWorker_Factory(
      Provider<LogMonitoringDataBackgroundUseCase> logMonitoringDataBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.logMonitoringDataBackgroundUseCaseProvider = logMonitoringDataBackgroundUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the providers in this fixed order: monitoring background use case, operation logging
   * use case, exception logger. The order matches the parameter list of newInstance.
   */
  public LogMonitoringDataWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, logMonitoringDataBackgroundUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static LogMonitoringDataWorker_Factory create(
      Provider<LogMonitoringDataBackgroundUseCase> logMonitoringDataBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new LogMonitoringDataWorker_Factory(logMonitoringDataBackgroundUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Takes already built dependencies, so it can create a worker without any providers; its
   * parameters must stay in step with the LogMonitoringDataWorker constructor.
   */
  public static LogMonitoringDataWorker newInstance(Context context,
      WorkerParameters workerParameters,
      LogMonitoringDataBackgroundUseCase logMonitoringDataBackgroundUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new LogMonitoringDataWorker(context, workerParameters, logMonitoringDataBackgroundUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
