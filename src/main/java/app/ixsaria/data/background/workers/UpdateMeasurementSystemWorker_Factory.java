/*
 * Builds UpdateMeasurementSystemWorker instances by combining the Context and WorkerParameters
 * supplied at creation time with three dependencies drawn from Dagger providers. The providers are
 * stored once, through the constructor or the static create method. They are only queried when get
 * runs, so each worker receives whatever its providers return at that moment rather than values
 * fixed when the factory was built. get forwards everything to newInstance, which calls the worker
 * constructor directly.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;
import app.ixsaria.domain.usecases.health.UpdateHealthMeasurementSystemUseCase;

import dagger.internal.Provider;

public final class UpdateMeasurementSystemWorker_Factory {
  private final Provider<UpdateHealthMeasurementSystemUseCase> updateHealthMeasurementSystemUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UpdateMeasurementSystemWorker_Factory(
      Provider<UpdateHealthMeasurementSystemUseCase> updateHealthMeasurementSystemUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.updateHealthMeasurementSystemUseCaseProvider = updateHealthMeasurementSystemUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Queries the three providers in field order on every call and passes their results after
   * context and params. That argument order must match newInstance and the worker constructor.
   */
  public UpdateMeasurementSystemWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, updateHealthMeasurementSystemUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static UpdateMeasurementSystemWorker_Factory create(
      Provider<UpdateHealthMeasurementSystemUseCase> updateHealthMeasurementSystemUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UpdateMeasurementSystemWorker_Factory(updateHealthMeasurementSystemUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Needs no providers, so a caller that already holds the use cases and the logger can build a
   * worker directly.
   */
  public static UpdateMeasurementSystemWorker newInstance(Context context,
      WorkerParameters params, UpdateHealthMeasurementSystemUseCase updateHealthMeasurementSystemUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new UpdateMeasurementSystemWorker(context, params, updateHealthMeasurementSystemUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
