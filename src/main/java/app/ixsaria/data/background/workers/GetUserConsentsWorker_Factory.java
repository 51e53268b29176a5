/*
 * Builds GetUserConsentsWorker instances by joining the context and worker parameters from
 * WorkManager with four injected dependencies held as providers. Unlike the other worker factories
 * here, it also supplies a BackgroundManager. The providers are stored at construction and
 * resolved only inside get, so each worker receives the instances the providers return at that
 * call. get funnels into newInstance, the direct constructor call, and create is a static
 * equivalent of the constructor.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.background.BackgroundManager;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.consents.FetchUserConsentsUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;

import dagger.internal.Provider;

public final class GetUserConsentsWorker_Factory {
  /**
   * Supplies the use case the worker runs to fetch user consents.
   */
  private final Provider<FetchUserConsentsUseCase> fetchUserConsentsUseCaseProvider;

  /**
   * Supplies the BackgroundManager handed to the worker alongside the consent use case.
   */
  private final Provider<BackgroundManager> backgroundManagerProvider;

  /**
   * Supplies the use case the worker uses to log its background operation.
   */
  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public GetUserConsentsWorker_Factory(
      Provider<FetchUserConsentsUseCase> fetchUserConsentsUseCaseProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.fetchUserConsentsUseCaseProvider = fetchUserConsentsUseCaseProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Providers are resolved in argument order: consents use case, background manager, log use case,
   * exception logger; if any provider throws, no worker is built and the later providers are not
   * reached.
   */
  public GetUserConsentsWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, fetchUserConsentsUseCaseProvider.get(), backgroundManagerProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Same result as the public constructor with these four providers.
   */
  public static GetUserConsentsWorker_Factory create(
      Provider<FetchUserConsentsUseCase> fetchUserConsentsUseCaseProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new GetUserConsentsWorker_Factory(fetchUserConsentsUseCaseProvider, backgroundManagerProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * With four dependencies passed by position, this order must match the worker constructor's
   * parameter order; swapping two arguments of different types fails to compile, but any
   * reordering here must change the constructor too.
   */
  public static GetUserConsentsWorker newInstance(Context appContext, WorkerParameters workerParams,
      FetchUserConsentsUseCase fetchUserConsentsUseCase, BackgroundManager backgroundManager,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase, ExceptionLogger exceptionLogger) {
    return new GetUserConsentsWorker(appContext, workerParams, fetchUserConsentsUseCase, backgroundManager, logBackgroundOperationUseCase, exceptionLogger);
  }
}
