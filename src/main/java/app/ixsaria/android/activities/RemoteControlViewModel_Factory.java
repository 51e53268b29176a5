/*
 * Builds RemoteControlViewModel instances from three providers: HasPairedDevicesUseCase,
 * GetHiManagerModeFlowUseCase and an app logger. The constructor or create stores the providers,
 * and they are resolved only inside get. get passes their values to newInstance in a fixed order
 * and makes a new view model on every call.
 */
package app.ixsaria.android.activities;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeFlowUseCase;
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteControlViewModel_Factory implements Factory<RemoteControlViewModel> {
  private final Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider;

  private final Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider;

  private final Provider<AppLogger> loggerProvider;

  public RemoteControlViewModel_Factory(
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    this.hasPairedDevicesUseCaseProvider = hasPairedDevicesUseCaseProvider;
    this.getHiManagerModeFlowUseCaseProvider = getHiManagerModeFlowUseCaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RemoteControlViewModel get() {
    // Calls the providers left to right. If one throws, the rest are skipped and no view model is
    // built.
    return newInstance(hasPairedDevicesUseCaseProvider.get(), getHiManagerModeFlowUseCaseProvider.get(), loggerProvider.get());
  }

  public static RemoteControlViewModel_Factory create(
      Provider<HasPairedDevicesUseCase> hasPairedDevicesUseCaseProvider,
      Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider,
      Provider<AppLogger> loggerProvider) {
    return new RemoteControlViewModel_Factory(hasPairedDevicesUseCaseProvider, getHiManagerModeFlowUseCaseProvider, loggerProvider);
  }

  /**
   * Lets callers that already have the dependencies skip the providers. Its parameter order must
   * stay the same as in RemoteControlViewModel's constructor, get and create.
   */
  public static RemoteControlViewModel newInstance(
      HasPairedDevicesUseCase hasPairedDevicesUseCase,
      GetHiManagerModeFlowUseCase getHiManagerModeFlowUseCase, AppLogger logger) {
    return new RemoteControlViewModel(hasPairedDevicesUseCase, getHiManagerModeFlowUseCase, logger);
  }
}
