/*
 * Builds FenixSnackbarConnectionViewModel instances for Dagger from three use-case providers,
 * reading each provider on every request and handing the values to the view model constructor
 * through newInstance.
 */
package app.ixsaria.android.ui.common.connection;

import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeFlowUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FenixSnackbarConnectionViewModel_Factory implements Factory<FenixSnackbarConnectionViewModel> {
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  public FenixSnackbarConnectionViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider) {
    // The constructor only stores the providers; no provider is read until get runs.
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.getHiManagerModeFlowUseCaseProvider = getHiManagerModeFlowUseCaseProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
  }

  @Override
  public FenixSnackbarConnectionViewModel get() {
    // Every call reads all three providers in field order and builds a new view model; whether use
    // cases are shared across calls depends on the providers' scoping, not on this class.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), getHiManagerModeFlowUseCaseProvider.get(), removeDeviceUseCaseProvider.get());
  }

  public static FenixSnackbarConnectionViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider) {
    return new FenixSnackbarConnectionViewModel_Factory(getAdvancedHiStateUseCaseProvider, getHiManagerModeFlowUseCaseProvider, removeDeviceUseCaseProvider);
  }

  /**
   * get and direct callers both go through here, so the arguments must stay in the constructor's
   * order: GetAdvancedHiStateUseCase, GetHiManagerModeFlowUseCase, then RemoveDeviceUseCase.
   */
  public static FenixSnackbarConnectionViewModel newInstance(
      GetAdvancedHiStateUseCase gahsuc, GetHiManagerModeFlowUseCase ghmmfuc,
      RemoveDeviceUseCase rduc) {
    return new FenixSnackbarConnectionViewModel(gahsuc, ghmmfuc, rduc);
  }
}
