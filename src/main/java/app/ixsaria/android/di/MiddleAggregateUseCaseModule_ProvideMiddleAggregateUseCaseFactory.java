/*
 * Assembles the Middle PropertyAggregateUseCase from four use cases: an availability reader, a
 * value reader, a range reader and a value setter. get() resolves all four providers and passes
 * the instances to the static provideMiddleAggregateUseCase, which delegates construction to
 * MiddleAggregateUseCaseModule.INSTANCE. The static method can also be called directly with ready
 * instances, without going through the providers.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleAvailabilityUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleRangeUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleValueUseCase;
import app.ixsaria.domain.usecases.advancedRemoteControl.SetMiddleValueUseCase;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MiddleAggregateUseCaseModule_ProvideMiddleAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  private final Provider<GetMiddleAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetMiddleValueUseCase> getValueUseCaseProvider;

  private final Provider<GetMiddleRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetMiddleValueUseCase> setValueUseCaseProvider;

  public MiddleAggregateUseCaseModule_ProvideMiddleAggregateUseCaseFactory(
      Provider<GetMiddleAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetMiddleValueUseCase> getValueUseCaseProvider,
      Provider<GetMiddleRangeUseCase> getRangeUseCaseProvider,
      Provider<SetMiddleValueUseCase> setValueUseCaseProvider) {
    // The constructor only stores the providers and resolves none of them, so creating the factory
    // builds no use case.
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // Java evaluates the arguments left to right, so the availability use case is fetched first
    // and the setter last. Each get() repeats all four lookups and makes a fresh module call.
    return provideMiddleAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static MiddleAggregateUseCaseModule_ProvideMiddleAggregateUseCaseFactory create(
      Provider<GetMiddleAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetMiddleValueUseCase> getValueUseCaseProvider,
      Provider<GetMiddleRangeUseCase> getRangeUseCaseProvider,
      Provider<SetMiddleValueUseCase> setValueUseCaseProvider) {
    // create only forwards to the constructor, so the two ways of making the factory behave the
    // same.
    return new MiddleAggregateUseCaseModule_ProvideMiddleAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  public static PropertyAggregateUseCase provideMiddleAggregateUseCase(
      GetMiddleAvailabilityUseCase getAvailabilityUseCase, GetMiddleValueUseCase getValueUseCase,
      GetMiddleRangeUseCase getRangeUseCase, SetMiddleValueUseCase setValueUseCase) {
    // The arguments go to the module in the same order as the parameters. All four types differ,
    // so swapping two of them fails to compile rather than wiring the wrong use case. A null from
    // the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MiddleAggregateUseCaseModule.INSTANCE.provideMiddleAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
