/*
 * Builds MonitoringDataLoggingNotTriggeredWorker instances, the one worker here with four injected
 * dependencies: a login check, an event logger, an operation logging use case and an exception
 * logger. WorkManager's Context and WorkerParameters arrive through get. get resolves the four
 * providers and passes all six values to newInstance, which invokes the constructor. create only
 * wraps the providers in a new factory.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class MonitoringDataLoggingNotTriggeredWorker_Factory {
  /**
   * Like the other three providers, this is resolved on each get call rather than cached here.
   */
  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public MonitoringDataLoggingNotTriggeredWorker_Factory(
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the providers in constructor order: login check, event logger, operation logging use
   * case, exception logger. Swapping two providers of different types would fail to compile, but
   * the order must still follow newInstance.
   */
  public MonitoringDataLoggingNotTriggeredWorker get(Context context,
      WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, isUserLoggedInUseCaseProvider.get(), eventLoggerProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static MonitoringDataLoggingNotTriggeredWorker_Factory create(
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new MonitoringDataLoggingNotTriggeredWorker_Factory(isUserLoggedInUseCaseProvider, eventLoggerProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Builds the worker directly from the six given values and consults no providers; its parameters
   * mirror the MonitoringDataLoggingNotTriggeredWorker constructor one to one.
   */
  public static MonitoringDataLoggingNotTriggeredWorker newInstance(Context context,
      WorkerParameters workerParameters, IsUserLoggedInUseCase isUserLoggedInUseCase,
      EventLogger eventLogger, LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new MonitoringDataLoggingNotTriggeredWorker(context, workerParameters, isUserLoggedInUseCase, eventLogger, logBackgroundOperationUseCase, exceptionLogger);
  }
}
