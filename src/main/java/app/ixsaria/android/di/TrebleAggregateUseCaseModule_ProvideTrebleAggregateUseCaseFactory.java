/*
 * Builds a PropertyAggregateUseCase for treble from four use cases (availability, value, range and
 * set) through TrebleAggregateUseCaseModule.INSTANCE. It stores the providers at construction,
 * resolves them inside get(), and then delegates to a static method that rejects null.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleAvailabilityUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleRangeUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleValueUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.SetTrebleValueUseCase;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrebleAggregateUseCaseModule_ProvideTrebleAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  /**
   * Set once in the constructor and read only in get(), so constructing the factory creates none
   * of the treble use cases.
   */
  private final Provider<GetTrebleAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetTrebleValueUseCase> getValueUseCaseProvider;

  private final Provider<GetTrebleRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetTrebleValueUseCase> setValueUseCaseProvider;

  public TrebleAggregateUseCaseModule_ProvideTrebleAggregateUseCaseFactory(
      Provider<GetTrebleAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetTrebleValueUseCase> getValueUseCaseProvider,
      Provider<GetTrebleRangeUseCase> getRangeUseCaseProvider,
      Provider<SetTrebleValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // Every call resolves all four providers again and calls the module again, because this class
    // does no caching.
    return provideTrebleAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static TrebleAggregateUseCaseModule_ProvideTrebleAggregateUseCaseFactory create(
      Provider<GetTrebleAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetTrebleValueUseCase> getValueUseCaseProvider,
      Provider<GetTrebleRangeUseCase> getRangeUseCaseProvider,
      Provider<SetTrebleValueUseCase> setValueUseCaseProvider) {
    // Equivalent to the constructor, taking the providers in the same order.
    return new TrebleAggregateUseCaseModule_ProvideTrebleAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  /**
   * Usable without providers when the four use cases already exist; the arguments go to the module
   * unchanged.
   */
  public static PropertyAggregateUseCase provideTrebleAggregateUseCase(
      GetTrebleAvailabilityUseCase getAvailabilityUseCase, GetTrebleValueUseCase getValueUseCase,
      GetTrebleRangeUseCase getRangeUseCase, SetTrebleValueUseCase setValueUseCase) {
    // Throws a NullPointerException through checkNotNullFromProvides when the module returns null,
    // so callers get either an aggregate or an exception.
    return Preconditions.checkNotNullFromProvides(TrebleAggregateUseCaseModule.INSTANCE.provideTrebleAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
