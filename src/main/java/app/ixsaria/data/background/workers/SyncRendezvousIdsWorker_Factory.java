/*
 * Builds SyncRendezvousIdsWorker instances from a context and parameters supplied at creation time
 * plus five dependencies held as providers. These are a transfer use case, a use case that lists
 * identifiers not yet transferred, an app logger, a background-operation logger and an exception
 * logger. get resolves all five and passes them to newInstance, which calls the worker
 * constructor. create is a static way to build the factory itself. Only the providers are stored,
 * so each new worker receives what the providers return at that moment.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetRendezvousIdsNotYetTransferredUseCase;
import app.ixsaria.domain.usecases.remotesupport.TransferRendezvousIdUseCase;

import dagger.internal.Provider;

public final class SyncRendezvousIdsWorker_Factory {
  private final Provider<TransferRendezvousIdUseCase> transferRendezvousIdUseCaseProvider;

  private final Provider<GetRendezvousIdsNotYetTransferredUseCase> getRendezvousIdsNotYetTransferredUseCaseProvider;

  /**
   * Supplies the value the worker constructor takes as its logger parameter.
   */
  private final Provider<AppLogger> loggerProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public SyncRendezvousIdsWorker_Factory(
      Provider<TransferRendezvousIdUseCase> transferRendezvousIdUseCaseProvider,
      Provider<GetRendezvousIdsNotYetTransferredUseCase> getRendezvousIdsNotYetTransferredUseCaseProvider,
      Provider<AppLogger> loggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.transferRendezvousIdUseCaseProvider = transferRendezvousIdUseCaseProvider;
    this.getRendezvousIdsNotYetTransferredUseCaseProvider = getRendezvousIdsNotYetTransferredUseCaseProvider;
    this.loggerProvider = loggerProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the five providers once per worker, in constructor order: transfer, lookup, logger,
   * background log, exception log. An exception from any of them propagates, and no worker is
   * built.
   */
  public SyncRendezvousIdsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, transferRendezvousIdUseCaseProvider.get(), getRendezvousIdsNotYetTransferredUseCaseProvider.get(), loggerProvider.get(), logBackgroundOperationUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  public static SyncRendezvousIdsWorker_Factory create(
      Provider<TransferRendezvousIdUseCase> transferRendezvousIdUseCaseProvider,
      Provider<GetRendezvousIdsNotYetTransferredUseCase> getRendezvousIdsNotYetTransferredUseCaseProvider,
      Provider<AppLogger> loggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new SyncRendezvousIdsWorker_Factory(transferRendezvousIdUseCaseProvider, getRendezvousIdsNotYetTransferredUseCaseProvider, loggerProvider, logBackgroundOperationUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Accepts dependencies that are already resolved, so a caller can build a worker without
   * providers. The argument order must match the worker constructor exactly. The two logger types
   * are distinct, so swapping them does not compile.
   */
  public static SyncRendezvousIdsWorker newInstance(Context appContext, WorkerParameters params,
      TransferRendezvousIdUseCase transferRendezvousIdUseCase,
      GetRendezvousIdsNotYetTransferredUseCase getRendezvousIdsNotYetTransferredUseCase,
      AppLogger logger, LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      ExceptionLogger exceptionLogger) {
    return new SyncRendezvousIdsWorker(appContext, params, transferRendezvousIdUseCase, getRendezvousIdsNotYetTransferredUseCase, logger, logBackgroundOperationUseCase, exceptionLogger);
  }
}
