/*
 * Builds LowBatteryWarningViewModel instances for Dagger from two use-case providers, pulling a
 * fresh value from each provider on every request and passing both to the view model constructor
 * through newInstance.
 */
package app.ixsaria.android.ui.common.batterylow;

import app.ixsaria.domain.usecases.aggregates.BatteryLowWarningShownAggregateUseCase;
import app.ixsaria.domain.usecases.aggregates.HiConnectionAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LowBatteryWarningViewModel_Factory implements Factory<LowBatteryWarningViewModel> {
  private final Provider<HiConnectionAggregateUseCase> hiConnectionAggregateUseCaseProvider;

  private final Provider<BatteryLowWarningShownAggregateUseCase> batteryLowWarningShownAggregateUseCaseProvider;

  public LowBatteryWarningViewModel_Factory(
      Provider<HiConnectionAggregateUseCase> hiConnectionAggregateUseCaseProvider,
      Provider<BatteryLowWarningShownAggregateUseCase> batteryLowWarningShownAggregateUseCaseProvider) {
    this.hiConnectionAggregateUseCaseProvider = hiConnectionAggregateUseCaseProvider;
    this.batteryLowWarningShownAggregateUseCaseProvider = batteryLowWarningShownAggregateUseCaseProvider;
  }

  @Override
  public LowBatteryWarningViewModel get() {
    // Each call asks both providers again and returns a new view model; nothing is cached here, so
    // whether the use cases are shared depends on how the providers themselves are scoped.
    return newInstance(hiConnectionAggregateUseCaseProvider.get(), batteryLowWarningShownAggregateUseCaseProvider.get());
  }

  public static LowBatteryWarningViewModel_Factory create(
      Provider<HiConnectionAggregateUseCase> hiConnectionAggregateUseCaseProvider,
      Provider<BatteryLowWarningShownAggregateUseCase> batteryLowWarningShownAggregateUseCaseProvider) {
    return new LowBatteryWarningViewModel_Factory(hiConnectionAggregateUseCaseProvider, batteryLowWarningShownAggregateUseCaseProvider);
  }

  /**
   * get funnels through here, so the argument order must match the LowBatteryWarningViewModel
   * constructor, with HiConnectionAggregateUseCase first.
   */
  public static LowBatteryWarningViewModel newInstance(HiConnectionAggregateUseCase hcauc,
      BatteryLowWarningShownAggregateUseCase blwsauc) {
    return new LowBatteryWarningViewModel(hcauc, blwsauc);
  }
}
