/*
 * Builds a PropertyAggregateUseCase for tinnitus by passing availability, value, range and set use
 * cases to TinnitusAggregateUseCaseModule.INSTANCE. The four providers are stored at construction
 * and resolved only inside get(). get() then calls the static provideTinnitusAggregateUseCase,
 * which can also be called on its own when the four instances are already at hand.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusAvailabilityUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusRangeUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusValueUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.SetTinnitusValueUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TinnitusAggregateUseCaseModule_ProvideTinnitusAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  /**
   * Resolved only in get(), in the order availability, value, range, set, which is the order the
   * module method takes its arguments.
   */
  private final Provider<GetTinnitusAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetTinnitusValueUseCase> getValueUseCaseProvider;

  private final Provider<GetTinnitusRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetTinnitusValueUseCase> setValueUseCaseProvider;

  public TinnitusAggregateUseCaseModule_ProvideTinnitusAggregateUseCaseFactory(
      Provider<GetTinnitusAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetTinnitusValueUseCase> getValueUseCaseProvider,
      Provider<GetTinnitusRangeUseCase> getRangeUseCaseProvider,
      Provider<SetTinnitusValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // Each call asks every provider again and calls the module again. Whether the returned
    // aggregate is shared depends on what the providers and the module return, not on this
    // factory.
    return provideTinnitusAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static TinnitusAggregateUseCaseModule_ProvideTinnitusAggregateUseCaseFactory create(
      Provider<GetTinnitusAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetTinnitusValueUseCase> getValueUseCaseProvider,
      Provider<GetTinnitusRangeUseCase> getRangeUseCaseProvider,
      Provider<SetTinnitusValueUseCase> setValueUseCaseProvider) {
    // Equivalent to calling the constructor with the same four providers.
    return new TinnitusAggregateUseCaseModule_ProvideTinnitusAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  public static PropertyAggregateUseCase provideTinnitusAggregateUseCase(
      GetTinnitusAvailabilityUseCase getAvailabilityUseCase, GetTinnitusValueUseCase getValueUseCase,
      GetTinnitusRangeUseCase getRangeUseCase, SetTinnitusValueUseCase setValueUseCase) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whoever requested the aggregate.
    return Preconditions.checkNotNullFromProvides(TinnitusAggregateUseCaseModule.INSTANCE.provideTinnitusAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
