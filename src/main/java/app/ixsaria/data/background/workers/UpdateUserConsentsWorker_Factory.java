/*
 * Builds UpdateUserConsentsWorker instances by joining a runtime Context and WorkerParameters with
 * four Dagger-provided dependencies: a consent upload use case, a BackgroundManager, a
 * background-operation logging use case and an exception logger. The providers are stored at
 * construction and read only inside get, so each worker is built with what they return at that
 * call. get hands everything to newInstance, which calls the worker constructor directly.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.background.BackgroundManager;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.consents.UploadUserConsentsUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class UpdateUserConsentsWorker_Factory {
  private final Provider<UploadUserConsentsUseCase> uploadUserConsentsUseCaseProvider;

  private final Provider<BackgroundManager> backgroundManagerProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UpdateUserConsentsWorker_Factory(
      Provider<UploadUserConsentsUseCase> uploadUserConsentsUseCaseProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.uploadUserConsentsUseCaseProvider = uploadUserConsentsUseCaseProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Reads all four providers on each call and passes their results after context and params. The
   * order is upload use case, BackgroundManager, logging use case, then exception logger, and it
   * must match newInstance and the worker constructor.
   */
  public UpdateUserConsentsWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, uploadUserConsentsUseCaseProvider.get(), backgroundManagerProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static UpdateUserConsentsWorker_Factory create(
      Provider<UploadUserConsentsUseCase> uploadUserConsentsUseCaseProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UpdateUserConsentsWorker_Factory(uploadUserConsentsUseCaseProvider, backgroundManagerProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Usable without a factory instance when all four dependencies are already in hand.
   */
  public static UpdateUserConsentsWorker newInstance(Context context, WorkerParameters params,
      UploadUserConsentsUseCase uploadUserConsentsUseCase, BackgroundManager backgroundManager,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new UpdateUserConsentsWorker(context, params, uploadUserConsentsUseCase, backgroundManager, logBackgroundOperationUseCase, exceptionLogger);
  }
}
