/*
 * Builds GetStepGoalWorker instances by joining the context and worker parameters from WorkManager
 * with three injected dependencies held as providers. The providers are stored at construction and
 * resolved only inside get, so each worker receives what the providers return at that call. get
 * funnels into newInstance, the direct constructor call, and create is a static equivalent of the
 * constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.GetStepGoalUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class GetStepGoalWorker_Factory {
  /**
   * Supplies the use case the worker runs to fetch the step goal.
   */
  private final Provider<GetStepGoalUseCase> getStepGoalUseCaseProvider;

  /**
   * Supplies the use case the worker uses to log its background operation.
   */
  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public GetStepGoalWorker_Factory(Provider<GetStepGoalUseCase> getStepGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.getStepGoalUseCaseProvider = getStepGoalUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Providers are resolved in argument order: step-goal use case, log use case, exception logger;
   * a throwing provider stops creation.
   */
  public GetStepGoalWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, getStepGoalUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Same result as the public constructor with these three providers.
   */
  public static GetStepGoalWorker_Factory create(
      Provider<GetStepGoalUseCase> getStepGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new GetStepGoalWorker_Factory(getStepGoalUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Arguments are positional, so their order must track the worker constructor's parameter order.
   */
  public static GetStepGoalWorker newInstance(Context appContext, WorkerParameters workerParams,
      GetStepGoalUseCase getStepGoalUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new GetStepGoalWorker(appContext, workerParams, getStepGoalUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
