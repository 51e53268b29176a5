/*
 * Supplies the basic remote control variant of HiConnectionAggregateUseCase. It resolves
 * GetRemoteControlDeviceStatesUseCase and GetBatteryLevelUseCase on each get() and passes them to
 * HiConnectionAggregateUseCaseModule. The returned type is the general
 * HiConnectionAggregateUseCase, so the basic remote control choice is made entirely by which
 * module method this factory calls.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.aggregates.HiConnectionAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase;
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HiConnectionAggregateUseCaseModule_ProvideBasicRemoteControlHiConnectionAggregateUseCaseFactory implements Factory<HiConnectionAggregateUseCase> {
  /**
   * Holds the device-states provider, resolved first on every get().
   */
  private final Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider;

  private final Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider;

  public HiConnectionAggregateUseCaseModule_ProvideBasicRemoteControlHiConnectionAggregateUseCaseFactory(
      Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider,
      Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider) {
    this.getDeviceStatesUseCaseProvider = getDeviceStatesUseCaseProvider;
    this.getBatteryLevelUseCaseProvider = getBatteryLevelUseCaseProvider;
  }

  @Override
  public HiConnectionAggregateUseCase get() {
    // Device states are resolved before battery level. The two types differ, so swapping them
    // would not compile.
    return provideBasicRemoteControlHiConnectionAggregateUseCase(getDeviceStatesUseCaseProvider.get(), getBatteryLevelUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call without invoking either provider.
   */
  public static HiConnectionAggregateUseCaseModule_ProvideBasicRemoteControlHiConnectionAggregateUseCaseFactory create(
      Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider,
      Provider<GetBatteryLevelUseCase> getBatteryLevelUseCaseProvider) {
    return new HiConnectionAggregateUseCaseModule_ProvideBasicRemoteControlHiConnectionAggregateUseCaseFactory(getDeviceStatesUseCaseProvider, getBatteryLevelUseCaseProvider);
  }

  public static HiConnectionAggregateUseCase provideBasicRemoteControlHiConnectionAggregateUseCase(
      GetRemoteControlDeviceStatesUseCase getDeviceStatesUseCase,
      GetBatteryLevelUseCase getBatteryLevelUseCase) {
    // A null from the module surfaces here as a NullPointerException, so callers of this method
    // never receive null.
    return Preconditions.checkNotNullFromProvides(HiConnectionAggregateUseCaseModule.INSTANCE.provideBasicRemoteControlHiConnectionAggregateUseCase(getDeviceStatesUseCase, getBatteryLevelUseCase));
  }
}
