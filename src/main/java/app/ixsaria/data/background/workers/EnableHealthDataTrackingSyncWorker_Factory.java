/*
 * Builds EnableHealthDataTrackingSyncWorker instances. It pairs the per-run Context and
 * WorkerParameters with an UpdateHealthDataTrackingUseCase, a LogBackgroundOperationUseCase and an
 * ExceptionLogger, each taken from a provider stored at construction. get resolves the providers
 * and calls newInstance, the single place where the worker constructor runs. The dependency types
 * match those of the disable counterpart.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.UpdateHealthDataTrackingUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class EnableHealthDataTrackingSyncWorker_Factory {
  /**
   * Yields the tracking-update use case handed to every worker this factory builds.
   */
  private final Provider<UpdateHealthDataTrackingUseCase> updateHealthDataTrackingUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public EnableHealthDataTrackingSyncWorker_Factory(
      Provider<UpdateHealthDataTrackingUseCase> updateHealthDataTrackingUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.updateHealthDataTrackingUseCaseProvider = updateHealthDataTrackingUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * The providers are read in argument order on every call, so whether workers share an instance
   * depends on the binding scope, not on this factory. The context and workerParams are not
   * retained.
   */
  public EnableHealthDataTrackingSyncWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, updateHealthDataTrackingUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * A static alternative to the constructor that takes the same three providers.
   */
  public static EnableHealthDataTrackingSyncWorker_Factory create(
      Provider<UpdateHealthDataTrackingUseCase> updateHealthDataTrackingUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new EnableHealthDataTrackingSyncWorker_Factory(updateHealthDataTrackingUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Constructs the worker from already-resolved dependencies. Keep the argument order identical to
   * the worker constructor's.
   */
  public static EnableHealthDataTrackingSyncWorker newInstance(Context context,
      WorkerParameters workerParams, UpdateHealthDataTrackingUseCase updateHealthDataTrackingUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase, ExceptionLogger exceptionLogger) {
    return new EnableHealthDataTrackingSyncWorker(context, workerParams, updateHealthDataTrackingUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
