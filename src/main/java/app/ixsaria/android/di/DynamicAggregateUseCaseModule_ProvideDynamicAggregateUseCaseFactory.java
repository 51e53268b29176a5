/*
 * Combines four dynamic-property use cases (availability, value read, range read and value write)
 * into one PropertyAggregateUseCase by passing them to DynamicAggregateUseCaseModule. get()
 * resolves each provider in field order and calls the static provide method, which rejects a null
 * aggregate with NullPointerException. The declared result is the general PropertyAggregateUseCase
 * type, so the dynamic variant is chosen by this binding rather than by a distinct return type.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetDynamicAvailabilityUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetDynamicRangeUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetDynamicValueUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.SetDynamicValueUseCase;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DynamicAggregateUseCaseModule_ProvideDynamicAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  /**
   * Field names drop the Dynamic part of their types. For example, getAvailabilityUseCaseProvider
   * holds GetDynamicAvailabilityUseCase, and the same pattern applies to value, range and set.
   */
  private final Provider<GetDynamicAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetDynamicValueUseCase> getValueUseCaseProvider;

  private final Provider<GetDynamicRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetDynamicValueUseCase> setValueUseCaseProvider;

  public DynamicAggregateUseCaseModule_ProvideDynamicAggregateUseCaseFactory(
      Provider<GetDynamicAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetDynamicValueUseCase> getValueUseCaseProvider,
      Provider<GetDynamicRangeUseCase> getRangeUseCaseProvider,
      Provider<SetDynamicValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // All four use cases are resolved on every call, including the setter, even when a caller only
    // reads.
    return provideDynamicAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static DynamicAggregateUseCaseModule_ProvideDynamicAggregateUseCaseFactory create(
      Provider<GetDynamicAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetDynamicValueUseCase> getValueUseCaseProvider,
      Provider<GetDynamicRangeUseCase> getRangeUseCaseProvider,
      Provider<SetDynamicValueUseCase> setValueUseCaseProvider) {
    return new DynamicAggregateUseCaseModule_ProvideDynamicAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  public static PropertyAggregateUseCase provideDynamicAggregateUseCase(
      GetDynamicAvailabilityUseCase getAvailabilityUseCase,
      GetDynamicValueUseCase getValueUseCase, GetDynamicRangeUseCase getRangeUseCase,
      SetDynamicValueUseCase setValueUseCase) {
    // Argument order is availability, get value, get range, set value. The two getters have
    // different types, so swapping them would not compile.
    return Preconditions.checkNotNullFromProvides(DynamicAggregateUseCaseModule.INSTANCE.provideDynamicAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
