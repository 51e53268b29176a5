/*
 * Builds an OtaPreconditionsCheckViewModel from GetAdvancedHiStateUseCase and
 * GetBatteryLevelUseCase, each held as a provider. get reads both providers and calls newInstance,
 * so each call constructs a new view model. create only stores the providers and reads neither.
 */
package app.ixsaria.android.ui.devices.ota;

import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OtaPreconditionsCheckViewModel_Factory implements Factory<OtaPreconditionsCheckViewModel> {
  private final Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider;

  private final Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider;

  public OtaPreconditionsCheckViewModel_Factory(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider) {
    this.getAdvancedHiStateUseCaseProvider = getAdvancedHiStateUseCaseProvider;
    this.getBatteryLevelUseCaseProvider = getBatteryLevelUseCaseProvider;
  }

  @Override
  public OtaPreconditionsCheckViewModel get() {
    // Argument order follows the view model constructor: GetAdvancedHiStateUseCase first, then
    // GetBatteryLevelUseCase.
    return newInstance(getAdvancedHiStateUseCaseProvider.get(), getBatteryLevelUseCaseProvider.get());
  }

  public static OtaPreconditionsCheckViewModel_Factory create(
      Provider<GetAdvancedHiStateUseCase> getAdvancedHiStateUseCaseProvider,
      Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider) {
    return new OtaPreconditionsCheckViewModel_Factory(getAdvancedHiStateUseCaseProvider, getBatteryLevelUseCaseProvider);
  }

  public static OtaPreconditionsCheckViewModel newInstance(
      GetAdvancedHiStateUseCase getAdvancedHiStateUseCase,
      GetBatteryLevelUseCase getBatteryLevelUseCase) {
    // Direct constructor call, usable without providers when both use cases are already built.
    return new OtaPreconditionsCheckViewModel(getAdvancedHiStateUseCase, getBatteryLevelUseCase);
  }
}
