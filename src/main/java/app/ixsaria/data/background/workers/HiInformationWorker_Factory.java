/*
 * Creates HiInformationWorker objects by combining the run-time Context and WorkerParameters with
 * ten dependencies held as Dagger providers. A request for a worker goes from
 * HiInformationWorker_AssistedFactory_Impl.create into get here. The get method resolves every
 * provider and passes the results to newInstance, which calls the constructor. Only the providers
 * are stored, so no dependency is resolved until a worker is actually built. Each call to get
 * resolves the providers again. The positions of fields, parameters and arguments must stay in
 * step across the constructor, create, get and newInstance.
 */
package app.ixsaria.data.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.ixsaria.domain.background.BackgroundManager;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase;
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase;
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase;
import app.ixsaria.domain.usecases.notification.DeregisterRemoteNotificationTokenUseCase;
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase;
import app.ixsaria.domain.usecases.pairing.SetNewPairingFlagUseCase;
import app.ixsaria.domain.usecases.remoteSupportConfiguration.IsStoredHiInformationChangedUseCase;

import dagger.internal.Provider;

public final class HiInformationWorker_Factory {
  /**
   * Supplies the GetComponentStatesUseCase that is passed third to the worker constructor, right
   * after context and params.
   */
  private final Provider<GetComponentStatesUseCase> getComponentStatesFlowUseCaseProvider;

  private final Provider<IsStoredHiInformationChangedUseCase> isStoredHiInformationChangedUseCaseProvider;

  private final Provider<SetNewPairingFlagUseCase> setNewPairingFlagUseCaseProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<BackgroundManager> backgroundManagerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider;

  private final Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider;

  private final Provider<DeregisterRemoteNotificationTokenUseCase> deregisterRemoteNotificationTokenUseCaseProvider;

  /**
   * This is the last of the ten providers, and its value becomes the final constructor argument.
   */
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Stores the providers without calling them, so building the factory does not build any
   * dependency.
   */
  public HiInformationWorker_Factory(
      Provider<GetComponentStatesUseCase> getComponentStatesFlowUseCaseProvider,
      Provider<IsStoredHiInformationChangedUseCase> isStoredHiInformationChangedUseCaseProvider,
      Provider<SetNewPairingFlagUseCase> setNewPairingFlagUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider,
      Provider<DeregisterRemoteNotificationTokenUseCase> deregisterRemoteNotificationTokenUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // Each assignment keeps the provider exactly as given, and no provider is checked for null
    // here.
    this.getComponentStatesFlowUseCaseProvider = getComponentStatesFlowUseCaseProvider;
    this.isStoredHiInformationChangedUseCaseProvider = isStoredHiInformationChangedUseCaseProvider;
    this.setNewPairingFlagUseCaseProvider = setNewPairingFlagUseCaseProvider;
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.logBackgroundOperationUseCaseProvider = logBackgroundOperationUseCaseProvider;
    this.registerRemoteNotificationTokenUseCaseProvider = registerRemoteNotificationTokenUseCaseProvider;
    this.deregisterRemoteNotificationTokenUseCaseProvider = deregisterRemoteNotificationTokenUseCaseProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Resolves the ten providers in field order and passes them after context and params, twelve
   * arguments in all. For example, the fifth provider, backgroundManagerProvider, becomes the
   * seventh argument of newInstance.
   */
  public HiInformationWorker get(Context context, WorkerParameters params) {
    // Java evaluates these get calls from left to right, so if one provider throws, the providers
    // after it are not asked and no worker is returned.
    return newInstance(context, params, getComponentStatesFlowUseCaseProvider.get(), isStoredHiInformationChangedUseCaseProvider.get(), setNewPairingFlagUseCaseProvider.get(), isUserLoggedInUseCaseProvider.get(), backgroundManagerProvider.get(), appLoggerProvider.get(), logBackgroundOperationUseCaseProvider.get(), registerRemoteNotificationTokenUseCaseProvider.get(), deregisterRemoteNotificationTokenUseCaseProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Static route to the constructor, with the same parameter order.
   */
  public static HiInformationWorker_Factory create(
      Provider<GetComponentStatesUseCase> getComponentStatesFlowUseCaseProvider,
      Provider<IsStoredHiInformationChangedUseCase> isStoredHiInformationChangedUseCaseProvider,
      Provider<SetNewPairingFlagUseCase> setNewPairingFlagUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<LogBackgroundOperationUseCase> logBackgroundOperationUseCaseProvider,
      Provider<RegisterRemoteNotificationTokenUseCase> registerRemoteNotificationTokenUseCaseProvider,
      Provider<DeregisterRemoteNotificationTokenUseCase> deregisterRemoteNotificationTokenUseCaseProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new HiInformationWorker_Factory(getComponentStatesFlowUseCaseProvider, isStoredHiInformationChangedUseCaseProvider, setNewPairingFlagUseCaseProvider, isUserLoggedInUseCaseProvider, backgroundManagerProvider, appLoggerProvider, logBackgroundOperationUseCaseProvider, registerRemoteNotificationTokenUseCaseProvider, deregisterRemoteNotificationTokenUseCaseProvider, exceptionLoggerProvider);
  }

  /**
   * Needs no providers, so a worker can be built from ready instances. Adding a dependency means
   * updating this signature, get, create and the fields together so that the positions stay
   * aligned.
   */
  public static HiInformationWorker newInstance(Context context, WorkerParameters params,
      GetComponentStatesUseCase getComponentStatesFlowUseCase,
      IsStoredHiInformationChangedUseCase isStoredHiInformationChangedUseCase,
      SetNewPairingFlagUseCase setNewPairingFlagUseCase,
      IsUserLoggedInUseCase isUserLoggedInUseCase, BackgroundManager backgroundManager,
      AppLogger appLogger, LogBackgroundOperationUseCase logBackgroundOperationUseCase,
      RegisterRemoteNotificationTokenUseCase registerRemoteNotificationTokenUseCase,
      DeregisterRemoteNotificationTokenUseCase deregisterRemoteNotificationTokenUseCase,
      ExceptionLogger exceptionLogger) {
    return new HiInformationWorker(context, params, getComponentStatesFlowUseCase, isStoredHiInformationChangedUseCase, setNewPairingFlagUseCase, isUserLoggedInUseCase, backgroundManager, appLogger, logBackgroundOperationUseCase, registerRemoteNotificationTokenUseCase, deregisterRemoteNotificationTokenUseCase, exceptionLogger);
  }
}
