/*
 * Builds UploadLogsWorker instances from a runtime Context and WorkerParameters together with
 * three dependencies drawn from Dagger providers: a log-batch upload use case, a
 * background-operation logging use case and an exception logger. The providers are kept from
 * construction and read only in get, so each worker receives what they return at that moment. get
 * delegates to newInstance, which calls the worker constructor directly.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;
import app.ixsaria.domain.usecases.logging.UploadLogsBatchToDispatcherUseCase;

import dagger.internal.Provider;

public final class UploadLogsWorker_Factory {
  private final Provider<UploadLogsBatchToDispatcherUseCase> uploadLogsBatchToDispatcherUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UploadLogsWorker_Factory(
      Provider<UploadLogsBatchToDispatcherUseCase> uploadLogsBatchToDispatcherUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.uploadLogsBatchToDispatcherUseCaseProvider = uploadLogsBatchToDispatcherUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Provider results follow context and params in field order. That order must stay aligned with
   * newInstance and the UploadLogsWorker constructor.
   */
  public UploadLogsWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, uploadLogsBatchToDispatcherUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same providers in the same order.
   */
  public static UploadLogsWorker_Factory create(
      Provider<UploadLogsBatchToDispatcherUseCase> uploadLogsBatchToDispatcherUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UploadLogsWorker_Factory(uploadLogsBatchToDispatcherUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  public static UploadLogsWorker newInstance(Context context, WorkerParameters params,
      UploadLogsBatchToDispatcherUseCase uploadLogsBatchToDispatcherUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new UploadLogsWorker(context, params, uploadLogsBatchToDispatcherUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
