/*
 * Builds UpdateTimestampWorker instances from a runtime Context and WorkerParameters plus three
 * dependencies taken from Dagger providers: a timestamp use case, a background-operation logging
 * use case and an exception logger. The providers are kept from construction and queried only
 * inside get, so each new worker gets what they return at that call. get feeds newInstance, which
 * invokes the worker constructor directly.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.background.UpdateTimestampBackgroundUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class UpdateTimestampWorker_Factory {
  private final Provider<UpdateTimestampBackgroundUseCase> updateTimestampBackgroundUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UpdateTimestampWorker_Factory(
      Provider<UpdateTimestampBackgroundUseCase> updateTimestampBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.updateTimestampBackgroundUseCaseProvider = updateTimestampBackgroundUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Context and params come first, then the three provider results in field order. Any reordering
   * here must be mirrored in newInstance.
   */
  public UpdateTimestampWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, updateTimestampBackgroundUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers in the same order.
   */
  public static UpdateTimestampWorker_Factory create(
      Provider<UpdateTimestampBackgroundUseCase> updateTimestampBackgroundUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UpdateTimestampWorker_Factory(updateTimestampBackgroundUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  public static UpdateTimestampWorker newInstance(Context context, WorkerParameters params,
      UpdateTimestampBackgroundUseCase updateTimestampBackgroundUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new UpdateTimestampWorker(context, params, updateTimestampBackgroundUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
