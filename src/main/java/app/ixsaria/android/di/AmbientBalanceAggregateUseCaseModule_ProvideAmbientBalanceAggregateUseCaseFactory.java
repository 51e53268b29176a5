/*
 * A Dagger factory for a PropertyAggregateUseCase that combines four ambient balance use cases:
 * availability, value, range, and a value setter. The constructor or create stores four providers.
 * Each get() pulls one instance from each provider and passes them to
 * AmbientBalanceAggregateUseCaseModule.INSTANCE. The static provide method, usable on its own,
 * forwards ready instances and rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetAmbientBalanceAvailabilityUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetAmbientBalanceRangeUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetAmbientBalanceValueUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.SetAmbientBalanceValueUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AmbientBalanceAggregateUseCaseModule_ProvideAmbientBalanceAggregateUseCaseFactory implements Factory<PropertyAggregateUseCase> {
  private final Provider<GetAmbientBalanceAvailabilityUseCase> getAvailabilityUseCaseProvider;

  private final Provider<GetAmbientBalanceValueUseCase> getValueUseCaseProvider;

  private final Provider<GetAmbientBalanceRangeUseCase> getRangeUseCaseProvider;

  private final Provider<SetAmbientBalanceValueUseCase> setValueUseCaseProvider;

  /**
   * Providers are stored as given; they are not called until get().
   */
  public AmbientBalanceAggregateUseCaseModule_ProvideAmbientBalanceAggregateUseCaseFactory(
      Provider<GetAmbientBalanceAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetAmbientBalanceValueUseCase> getValueUseCaseProvider,
      Provider<GetAmbientBalanceRangeUseCase> getRangeUseCaseProvider,
      Provider<SetAmbientBalanceValueUseCase> setValueUseCaseProvider) {
    this.getAvailabilityUseCaseProvider = getAvailabilityUseCaseProvider;
    this.getValueUseCaseProvider = getValueUseCaseProvider;
    this.getRangeUseCaseProvider = getRangeUseCaseProvider;
    this.setValueUseCaseProvider = setValueUseCaseProvider;
  }

  @Override
  public PropertyAggregateUseCase get() {
    // The order is availability, value, range, setter. It must match the module method's parameter
    // list, since the types differ and all four are passed by position.
    return provideAmbientBalanceAggregateUseCase(getAvailabilityUseCaseProvider.get(), getValueUseCaseProvider.get(), getRangeUseCaseProvider.get(), setValueUseCaseProvider.get());
  }

  public static AmbientBalanceAggregateUseCaseModule_ProvideAmbientBalanceAggregateUseCaseFactory create(
      Provider<GetAmbientBalanceAvailabilityUseCase> getAvailabilityUseCaseProvider,
      Provider<GetAmbientBalanceValueUseCase> getValueUseCaseProvider,
      Provider<GetAmbientBalanceRangeUseCase> getRangeUseCaseProvider,
      Provider<SetAmbientBalanceValueUseCase> setValueUseCaseProvider) {
    // The same four providers in the same order as the constructor.
    return new AmbientBalanceAggregateUseCaseModule_ProvideAmbientBalanceAggregateUseCaseFactory(getAvailabilityUseCaseProvider, getValueUseCaseProvider, getRangeUseCaseProvider, setValueUseCaseProvider);
  }

  public static PropertyAggregateUseCase provideAmbientBalanceAggregateUseCase(
      GetAmbientBalanceAvailabilityUseCase getAvailabilityUseCase,
      GetAmbientBalanceValueUseCase getValueUseCase,
      GetAmbientBalanceRangeUseCase getRangeUseCase,
      SetAmbientBalanceValueUseCase setValueUseCase) {
    // checkNotNullFromProvides throws on a null aggregate, so the factory either returns a use
    // case or fails.
    return Preconditions.checkNotNullFromProvides(AmbientBalanceAggregateUseCaseModule.INSTANCE.provideAmbientBalanceAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase));
  }
}
