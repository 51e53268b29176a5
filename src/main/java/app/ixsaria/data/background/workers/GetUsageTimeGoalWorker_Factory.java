/*
 * Builds GetUsageTimeGoalWorker instances by joining the context and worker parameters from
 * WorkManager with three injected dependencies held as providers. The providers are stored at
 * construction and resolved only inside get, so each worker receives the instances the providers
 * return at that call. get funnels into newInstance, the direct constructor call, and create is a
 * static equivalent of the constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.GetUsageTimeGoalUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class GetUsageTimeGoalWorker_Factory {
  /**
   * Supplies the GetUsageTimeGoalUseCase instance, despite the shorter field name.
   */
  private final Provider<GetUsageTimeGoalUseCase> getUsageTimeUseCaseProvider;

  /**
   * Supplies the use case the worker uses to log its background operation.
   */
  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public GetUsageTimeGoalWorker_Factory(
      Provider<GetUsageTimeGoalUseCase> getUsageTimeUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.getUsageTimeUseCaseProvider = getUsageTimeUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Providers are resolved in argument order: usage-time goal use case, log use case, exception
   * logger; a throwing provider stops creation.
   */
  public GetUsageTimeGoalWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, getUsageTimeUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Same result as the public constructor with these three providers.
   */
  public static GetUsageTimeGoalWorker_Factory create(
      Provider<GetUsageTimeGoalUseCase> getUsageTimeUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new GetUsageTimeGoalWorker_Factory(getUsageTimeUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Arguments are positional, so their order must track the worker constructor's parameter order.
   */
  public static GetUsageTimeGoalWorker newInstance(Context appContext, WorkerParameters workerParams,
      GetUsageTimeGoalUseCase getUsageTimeUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new GetUsageTimeGoalWorker(appContext, workerParams, getUsageTimeUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
