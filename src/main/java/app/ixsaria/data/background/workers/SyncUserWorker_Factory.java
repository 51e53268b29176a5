/*
 * Builds SyncUserWorker instances from a context and parameters supplied at creation time plus
 * three dependencies held as providers: an upload use case and two loggers. get resolves them and
 * passes everything to newInstance, which calls the worker constructor. create is a static way to
 * build the factory itself. Only the providers are stored, so each worker receives what the
 * providers return when it is built.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.UploadUserUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class SyncUserWorker_Factory {
  private final Provider<UploadUserUseCase> uploadUserUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public SyncUserWorker_Factory(Provider<UploadUserUseCase> uploadUserUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.uploadUserUseCaseProvider = uploadUserUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves each provider once per worker, in constructor order. If one throws, no worker is
   * built.
   */
  public SyncUserWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, uploadUserUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static SyncUserWorker_Factory create(
      Provider<UploadUserUseCase> uploadUserUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new SyncUserWorker_Factory(uploadUserUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build a worker without
   * providers. The order mirrors the constructor.
   */
  public static SyncUserWorker newInstance(Context appContext, WorkerParameters params,
      UploadUserUseCase uploadUserUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new SyncUserWorker(appContext, params, uploadUserUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
