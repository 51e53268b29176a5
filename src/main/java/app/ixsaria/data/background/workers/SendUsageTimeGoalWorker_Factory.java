/*
 * Builds SendUsageTimeGoalWorker instances from the Context and WorkerParameters given by
 * WorkManager and three dependencies taken from providers. create puts the providers into a new
 * factory. get resolves them and delegates to newInstance, which calls the worker constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;
import app.ixsaria.domain.usecases.health.SendUsageTimeGoalUseCase;

import dagger.internal.Provider;

public final class SendUsageTimeGoalWorker_Factory {
  /**
   * Queried on every get call, so the factory itself keeps no dependency instance.
   */
  private final Provider<SendUsageTimeGoalUseCase> sendUsageTimeGoalUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public SendUsageTimeGoalWorker_Factory(
      Provider<SendUsageTimeGoalUseCase> sendUsageTimeGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.sendUsageTimeGoalUseCaseProvider = sendUsageTimeGoalUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the providers in this order: usage time goal use case, operation logging use case,
   * exception logger. That order follows the parameters of newInstance.
   */
  public SendUsageTimeGoalWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, sendUsageTimeGoalUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static SendUsageTimeGoalWorker_Factory create(
      Provider<SendUsageTimeGoalUseCase> sendUsageTimeGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new SendUsageTimeGoalWorker_Factory(sendUsageTimeGoalUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Works without providers; its parameter list must track the SendUsageTimeGoalWorker
   * constructor.
   */
  public static SendUsageTimeGoalWorker newInstance(Context context,
      WorkerParameters workerParameters, SendUsageTimeGoalUseCase sendUsageTimeGoalUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new SendUsageTimeGoalWorker(context, workerParameters, sendUsageTimeGoalUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
