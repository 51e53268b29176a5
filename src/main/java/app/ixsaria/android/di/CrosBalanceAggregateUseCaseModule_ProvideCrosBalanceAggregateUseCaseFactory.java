/*
 * Assembles a PropertyAggregateUseCase for the cros balance property from four use cases:
 * availability, value and range getters, plus a value setter. The constructor and create() only
 * keep the providers. get() resolves all four on each call and hands them to
 * CrosBalanceAggregateUseCaseModule. The module's result is checked for null. The factory is typed
 * to the general PropertyAggregateUseCase rather than to a cros-balance-specific type.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceAvailabilityUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceRangeUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceValueUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.SetCrosBalanceValueUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrosBalanceAggregateUseCaseModule_ProvideCrosBalanceAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  private final Provider<GetCrosBalanceAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetCrosBalanceValueUseCase> getValueUseCaseProvider;

  private final Provider<GetCrosBalanceRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetCrosBalanceValueUseCase> setValueUseCaseProvider;

  public CrosBalanceAggregateUseCaseModule_ProvideCrosBalanceAggregateUseCaseFactory(
      Provider<GetCrosBalanceAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetCrosBalanceValueUseCase> getValueUseCaseProvider,
      Provider<GetCrosBalanceRangeUseCase> getRangeUseCaseProvider,
      Provider<SetCrosBalanceValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // The use cases are resolved in argument order: availability, value, range, then the setter.
    // An exception from one stops the rest, and the module is not called.
    return provideCrosBalanceAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static CrosBalanceAggregateUseCaseModule_ProvideCrosBalanceAggregateUseCaseFactory create(
      Provider<GetCrosBalanceAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetCrosBalanceValueUseCase> getValueUseCaseProvider,
      Provider<GetCrosBalanceRangeUseCase> getRangeUseCaseProvider,
      Provider<SetCrosBalanceValueUseCase> setValueUseCaseProvider) {
    // Equivalent to the constructor; no use case is created at this point.
    return new CrosBalanceAggregateUseCaseModule_ProvideCrosBalanceAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  /**
   * Passes the four use cases to the module in the order they arrive, so a caller with ready
   * instances can bypass the providers.
   */
  public static PropertyAggregateUseCase provideCrosBalanceAggregateUseCase(
      GetCrosBalanceAvailabilityUseCase getAvailabilityUseCase,
      GetCrosBalanceValueUseCase getValueUseCase,
      GetCrosBalanceRangeUseCase getRangeUseCase, SetCrosBalanceValueUseCase setValueUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(CrosBalanceAggregateUseCaseModule.INSTANCE.provideCrosBalanceAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
