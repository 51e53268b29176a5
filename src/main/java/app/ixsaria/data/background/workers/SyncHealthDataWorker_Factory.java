/*
 * Builds SyncHealthDataWorker instances by combining the context and parameters supplied at
 * creation time with three dependencies taken from providers. get resolves the providers and hands
 * everything to newInstance, which calls the worker constructor. create is a static way to build
 * the factory itself. The factory keeps the providers rather than their values, so each worker
 * gets whatever its providers return at the moment it is built.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.background.SyncHealthBackgroundUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class SyncHealthDataWorker_Factory {
  private final Provider<SyncHealthBackgroundUseCase> syncHealthBackgroundUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public SyncHealthDataWorker_Factory(
      Provider<SyncHealthBackgroundUseCase> syncHealthBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.syncHealthBackgroundUseCaseProvider = syncHealthBackgroundUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Calls each provider's get once per worker, in constructor order. If a provider throws, the
   * exception propagates and no worker is built.
   */
  public SyncHealthDataWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, syncHealthBackgroundUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static SyncHealthDataWorker_Factory create(
      Provider<SyncHealthBackgroundUseCase> syncHealthBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new SyncHealthDataWorker_Factory(syncHealthBackgroundUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build a worker without
   * providers. The argument order must match the worker constructor.
   */
  public static SyncHealthDataWorker newInstance(Context appContext, WorkerParameters params,
      SyncHealthBackgroundUseCase syncHealthBackgroundUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new SyncHealthDataWorker(appContext, params, syncHealthBackgroundUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
