/*
 * Builds SyncHiInformationWorker instances from a context and parameters supplied at creation time
 * plus four dependencies held as providers. These are a pairing use case, a stored-information use
 * case, a background-operation logger and an exception logger. get resolves all four and passes
 * them to newInstance, which calls the worker constructor. create is a static way to build the
 * factory itself. Only the providers are stored, so each new worker receives what the providers
 * return at that moment.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.PairHearingInstrumentWithUserUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetStoredHiInformationUseCase;

import dagger.internal.Provider;

public final class SyncHiInformationWorker_Factory {
  private final Provider<PairHearingInstrumentWithUserUseCase> pairHearingInstrumentWithUserUseCaseProvider;

  private final Provider<GetStoredHiInformationUseCase> getStoredHiInformationUseCaseProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public SyncHiInformationWorker_Factory(
      Provider<PairHearingInstrumentWithUserUseCase> pairHearingInstrumentWithUserUseCaseProvider,
      Provider<GetStoredHiInformationUseCase> getStoredHiInformationUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.pairHearingInstrumentWithUserUseCaseProvider = pairHearingInstrumentWithUserUseCaseProvider;
    this.getStoredHiInformationUseCaseProvider = getStoredHiInformationUseCaseProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the four providers once per worker, in constructor order. An exception from any of
   * them propagates, and no worker is built.
   */
  public SyncHiInformationWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, pairHearingInstrumentWithUserUseCaseProvider.get(), getStoredHiInformationUseCaseProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static SyncHiInformationWorker_Factory create(
      Provider<PairHearingInstrumentWithUserUseCase> pairHearingInstrumentWithUserUseCaseProvider,
      Provider<GetStoredHiInformationUseCase> getStoredHiInformationUseCaseProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new SyncHiInformationWorker_Factory(pairHearingInstrumentWithUserUseCaseProvider, getStoredHiInformationUseCaseProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Accepts dependencies that are already resolved, so a caller can build a worker directly
   * without providers. The parameter order mirrors the worker constructor.
   */
  public static SyncHiInformationWorker newInstance(Context appContext, WorkerParameters params,
      PairHearingInstrumentWithUserUseCase pairHearingInstrumentWithUserUseCase,
      GetStoredHiInformationUseCase getStoredHiInformationUseCase,
      LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new SyncHiInformationWorker(appContext, params, pairHearingInstrumentWithUserUseCase, getStoredHiInformationUseCase, logBackgroundOperationUseCase, exceptionLogger);
  }
}
