/*
 * Builds UploadHealthDataWorker objects from two values known only when the worker runs, the
 * Context and WorkerParameters, plus three dependencies taken from providers. The assisted factory
 * implementation calls get once per worker. get resolves the providers, and newInstance is the
 * only place the worker constructor is called. A change to that constructor's parameters must be
 * matched in newInstance, get and create.
 */
package app.ixsaria.data.background.workers.uploadhealthdata;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.background.UploadHealthRecordsBackgroundUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class UploadHealthDataWorker_Factory {
  /**
   * Providers are kept instead of instances, so each get asks them again. Whether that yields a
   * new or a shared object depends on how each binding is scoped.
   */
  private final Provider<UploadHealthRecordsBackgroundUseCase> uploadHealthUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UploadHealthDataWorker_Factory(
      Provider<UploadHealthRecordsBackgroundUseCase> uploadHealthUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.uploadHealthUseCaseProvider = uploadHealthUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves each of the three providers once for this worker, in field order, then hands all five
   * values to newInstance.
   */
  public UploadHealthDataWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, uploadHealthUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static UploadHealthDataWorker_Factory create(
      Provider<UploadHealthRecordsBackgroundUseCase> uploadHealthUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UploadHealthDataWorker_Factory(uploadHealthUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a worker directly, without going
   * through any provider.
   */
  public static UploadHealthDataWorker newInstance(Context appContext,
      WorkerParameters workerParams, UploadHealthRecordsBackgroundUseCase uploadHealthUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new UploadHealthDataWorker(appContext, workerParams, uploadHealthUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
