/*
 * Builds HealthDataLoggingNotTriggeredWorker instances by joining the Context and WorkerParameters
 * given at run time with four dependencies held as Dagger providers. The instance method get
 * resolves the providers and passes everything to newInstance, which calls the worker constructor.
 * The static create is the entry point for building this factory itself, and it keeps the
 * providers rather than their values.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class HealthDataLoggingNotTriggeredWorker_Factory {
  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public HealthDataLoggingNotTriggeredWorker_Factory(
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
   * Calls get on each of the four providers once per worker, in the order the constructor expects
   * them, so whether two workers share a dependency depends on what each provider returns.
   */
  public HealthDataLoggingNotTriggeredWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, isUserLoggedInUseCaseProvider.get(), eventLoggerProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Does the same as the constructor and exists as a static entry point with the same parameter
   * order.
   */
  public static HealthDataLoggingNotTriggeredWorker_Factory create(
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new HealthDataLoggingNotTriggeredWorker_Factory(isUserLoggedInUseCaseProvider, eventLoggerProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a worker can be built without any providers.
   * The argument order must match the worker constructor exactly.
   */
  public static HealthDataLoggingNotTriggeredWorker newInstance(Context context,
      WorkerParameters params, IsUserLoggedInUseCase isUserLoggedInUseCase,
      EventLogger eventLogger, LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new HealthDataLoggingNotTriggeredWorker(context, params, isUserLoggedInUseCase, eventLogger, logBackgroundOperationUseCase, exceptionLogger);
  }
}
