/*
 * Builds LogHealthDataWorker instances by joining the two values WorkManager supplies at run time,
 * a Context and WorkerParameters, with three dependencies taken from providers held since
 * construction. The static create method wraps the providers in a factory. get resolves the
 * providers and hands everything to newInstance, which calls the worker constructor directly.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.background.LogHealthDataBackgroundUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class LogHealthDataWorker_Factory {
  /**
   * Held as a provider rather than an instance, so the value is looked up again on each get call
   * rather than once at construction.
   */
  private final Provider<LogHealthDataBackgroundUseCase>
      logHealthDataBackgroundUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public LogHealthDataWorker_Factory(
      Provider<LogHealthDataBackgroundUseCase> logHealthDataBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.logHealthDataBackgroundUseCaseProvider = logHealthDataBackgroundUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the providers in the order the worker constructor expects: background use case,
   * operation logging use case, then exception logger. Each call therefore produces a separate
   * worker.
   */
  public LogHealthDataWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, logHealthDataBackgroundUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static LogHealthDataWorker_Factory create(
      Provider<LogHealthDataBackgroundUseCase> logHealthDataBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new LogHealthDataWorker_Factory(logHealthDataBackgroundUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Needs no providers and only forwards its five arguments, so a worker can be built here from
   * ready-made dependencies; the argument order must track the LogHealthDataWorker constructor.
   */
  public static LogHealthDataWorker newInstance(Context context,
      WorkerParameters workerParameters, LogHealthDataBackgroundUseCase logHealthDataBackgroundUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new LogHealthDataWorker(context, workerParameters, logHealthDataBackgroundUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
