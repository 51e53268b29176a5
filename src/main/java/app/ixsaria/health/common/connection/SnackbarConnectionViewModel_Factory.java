/*
 * Builds SnackbarConnectionViewModel objects for Dagger from three use-case providers, which the
 * constructor and create only store. get resolves each provider once per call and forwards the
 * results to newInstance in constructor order. Every view model therefore gets its own lookup of
 * the use cases.
 */
package app.ixsaria.health.common.connection;

import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeFlowUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SnackbarConnectionViewModel_Factory implements Factory<SnackbarConnectionViewModel> {
  /**
   * Providers stay unresolved until get, which keeps the factory cheap to create and looks up its
   * dependencies once per view model.
   */
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  public SnackbarConnectionViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.getHiManagerModeFlowUseCaseProvider = getHiManagerModeFlowUseCaseProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
  }

  @Override
  public SnackbarConnectionViewModel get() {
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), getHiManagerModeFlowUseCaseProvider.get(), removeDeviceUseCaseProvider.get());
  }

  public static SnackbarConnectionViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetHiManagerModeFlowUseCase> getHiManagerModeFlowUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider) {
    return new SnackbarConnectionViewModel_Factory(getAdvancedHiStateUseCaseProvider, getHiManagerModeFlowUseCaseProvider, removeDeviceUseCaseProvider);
  }

  /**
   * Builds the view model straight from use cases that are already resolved, passing the three
   * arguments on in the same order; no provider is involved.
   */
  public static SnackbarConnectionViewModel newInstance(GetAdvancedHiStateUseCase gahsuc,
      GetHiManagerModeFlowUseCase ghmmfuc, RemoveDeviceUseCase rduc) {
    return new SnackbarConnectionViewModel(gahsuc, ghmmfuc, rduc);
  }
}
