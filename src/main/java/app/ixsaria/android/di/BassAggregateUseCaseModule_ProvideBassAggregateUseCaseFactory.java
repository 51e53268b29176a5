/*
 * Combines four bass use cases, for availability, current value, range and setting a value, into
 * one PropertyAggregateUseCase through BassAggregateUseCaseModule.INSTANCE. get() resolves the
 * four providers in field order and forwards them to the static provideBassAggregateUseCase; the
 * constructor and create only store providers. The result is typed as the general
 * PropertyAggregateUseCase, so callers reach the bass operations through that interface rather
 * than through the four concrete types.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassAvailabilityUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassRangeUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassValueUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.SetBassValueUseCase;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BassAggregateUseCaseModule_ProvideBassAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  private final Provider<GetBassAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetBassValueUseCase> getValueUseCaseProvider;

  private final Provider<GetBassRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetBassValueUseCase> setValueUseCaseProvider;

  /**
   * Storing providers instead of values means each get() sees whatever the providers return at
   * that moment.
   */
  public BassAggregateUseCaseModule_ProvideBassAggregateUseCaseFactory(
      Provider<GetBassAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetBassValueUseCase> getValueUseCaseProvider,
      Provider<GetBassRangeUseCase> getRangeUseCaseProvider,
      Provider<SetBassValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // Availability, value, range and setter are resolved left to right, matching the static
    // method's parameter order.
    return provideBassAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static BassAggregateUseCaseModule_ProvideBassAggregateUseCaseFactory create(
      Provider<GetBassAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetBassValueUseCase> getValueUseCaseProvider,
      Provider<GetBassRangeUseCase> getRangeUseCaseProvider,
      Provider<SetBassValueUseCase> setValueUseCaseProvider) {
    return new BassAggregateUseCaseModule_ProvideBassAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  /**
   * Lets callers that already hold the four use cases build the aggregate without a factory
   * instance.
   */
  public static PropertyAggregateUseCase provideBassAggregateUseCase(
      GetBassAvailabilityUseCase getAvailabilityUseCase,
      GetBassValueUseCase getValueUseCase, GetBassRangeUseCase getRangeUseCase,
      SetBassValueUseCase setValueUseCase) {
    // A null from the module raises a NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(BassAggregateUseCaseModule.INSTANCE.provideBassAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
