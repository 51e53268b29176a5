/*
 * Builds a PropertyAggregateUseCase for noise reduction by combining four use cases through
 * NoiseReductionAggregateUseCaseModule.INSTANCE: availability, value, range and setter. get()
 * resolves the four providers and hands the instances to the static
 * provideNoiseReductionAggregateUseCase, which rejects a null module result. The return type is
 * the same PropertyAggregateUseCase interface that the Middle factory returns, so only the module
 * method and the four noise-reduction use cases set the two bindings apart.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetNoiseReductionAvailabilityUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetNoiseReductionRangeUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetNoiseReductionValueUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.SetNoiseReductionValueUseCase;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NoiseReductionAggregateUseCaseModule_ProvideNoiseReductionAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  /**
   * Each field holds a provider, not an instance, so no use case is built until get() runs.
   */
  private final Provider<GetNoiseReductionAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetNoiseReductionValueUseCase> getValueUseCaseProvider;

  private final Provider<GetNoiseReductionRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetNoiseReductionValueUseCase> setValueUseCaseProvider;

  public NoiseReductionAggregateUseCaseModule_ProvideNoiseReductionAggregateUseCaseFactory(
      Provider<GetNoiseReductionAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetNoiseReductionValueUseCase> getValueUseCaseProvider,
      Provider<GetNoiseReductionRangeUseCase> getRangeUseCaseProvider,
      Provider<SetNoiseReductionValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // The providers are called left to right: availability, value, range, then setter. Each get()
    // repeats all four calls and builds a new aggregate, unless the providers themselves return
    // shared instances.
    return provideNoiseReductionAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static NoiseReductionAggregateUseCaseModule_ProvideNoiseReductionAggregateUseCaseFactory create(
      Provider<GetNoiseReductionAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetNoiseReductionValueUseCase> getValueUseCaseProvider,
      Provider<GetNoiseReductionRangeUseCase> getRangeUseCaseProvider,
      Provider<SetNoiseReductionValueUseCase> setValueUseCaseProvider) {
    // create only forwards to the constructor.
    return new NoiseReductionAggregateUseCaseModule_ProvideNoiseReductionAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  /**
   * This method can be called without the factory, for example from a test, with ready instances.
   * The module receives them unchanged and in the same order.
   */
  public static PropertyAggregateUseCase provideNoiseReductionAggregateUseCase(
      GetNoiseReductionAvailabilityUseCase getAvailabilityUseCase,
      GetNoiseReductionValueUseCase getValueUseCase,
      GetNoiseReductionRangeUseCase getRangeUseCase, SetNoiseReductionValueUseCase setValueUseCase) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(NoiseReductionAggregateUseCaseModule.INSTANCE.provideNoiseReductionAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
