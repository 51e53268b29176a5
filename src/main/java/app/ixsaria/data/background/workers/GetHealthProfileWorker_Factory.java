/*
 * Builds GetHealthProfileWorker instances by joining the context and worker parameters from
 * WorkManager with three injected dependencies held as providers. The providers are stored at
 * construction and resolved only when get runs, so each worker gets the instances the providers
 * return at that call. get funnels into newInstance, the direct constructor call, and create is a
 * static equivalent of the constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.GetHealthProfileUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class GetHealthProfileWorker_Factory {
  /**
   * Supplies the use case the worker runs to fetch the health profile.
   */
  private final Provider<GetHealthProfileUseCase> getHealthProfileUseCaseProvider;

  /**
   * Supplies the use case the worker uses to log its background operation.
   */
  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public GetHealthProfileWorker_Factory(
      Provider<GetHealthProfileUseCase> getHealthProfileUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.getHealthProfileUseCaseProvider = getHealthProfileUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Providers are resolved in argument order: profile use case, log use case, exception logger; a
   * provider that throws stops creation before the constructor runs.
   */
  public GetHealthProfileWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, getHealthProfileUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Same result as the public constructor with these three providers.
   */
  public static GetHealthProfileWorker_Factory create(
      Provider<GetHealthProfileUseCase> getHealthProfileUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new GetHealthProfileWorker_Factory(getHealthProfileUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Arguments are positional, so their order must track the worker constructor's parameter order.
   */
  public static GetHealthProfileWorker newInstance(Context appContext, WorkerParameters workerParams,
      GetHealthProfileUseCase getHealthProfileUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new GetHealthProfileWorker(appContext, workerParams, getHealthProfileUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
