/*
 * Builds SendStepGoalWorker instances from WorkManager's Context and WorkerParameters plus three
 * provider-supplied dependencies. create stores the providers, get resolves them on each call, and
 * newInstance runs the worker constructor with all five values.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;
import app.ixsaria.domain.usecases.health.SendStepGoalUseCase;

import dagger.internal.Provider;

public final class SendStepGoalWorker_Factory {
  /**
   * Resolved at worker creation time rather than at factory construction time.
   */
  private final Provider<SendStepGoalUseCase> sendStepGoalUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public SendStepGoalWorker_Factory(Provider<SendStepGoalUseCase> sendStepGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.sendStepGoalUseCaseProvider = sendStepGoalUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the providers in this order: step goal use case, operation logging use case,
   * exception logger. newInstance expects exactly that order.
   */
  public SendStepGoalWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, sendStepGoalUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static SendStepGoalWorker_Factory create(
      Provider<SendStepGoalUseCase> sendStepGoalUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new SendStepGoalWorker_Factory(sendStepGoalUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Needs no providers; its argument order must stay aligned with the SendStepGoalWorker
   * constructor.
   */
  public static SendStepGoalWorker newInstance(Context context, WorkerParameters workerParameters,
      SendStepGoalUseCase sendStepGoalUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new SendStepGoalWorker(context, workerParameters, sendStepGoalUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
