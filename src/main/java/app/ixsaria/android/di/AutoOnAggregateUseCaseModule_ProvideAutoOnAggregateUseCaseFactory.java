/*
 * A Dagger factory for a DeviceFeatureAggregateUseCase built from three auto-on use cases that
 * get, set and fix the status. The constructor or create stores three providers. Each get() pulls
 * one instance from each and passes them to AutoOnAggregateUseCaseModule.INSTANCE. The static
 * provide method does that final step and rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase;
import app.ixsaria.domain.usecases.configuration.FixAutoOnMismatchUseCase;
import app.ixsaria.domain.usecases.configuration.GetAutoOnStatusUseCase;
import app.ixsaria.domain.usecases.configuration.SetAutoOnStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AutoOnAggregateUseCaseModule_ProvideAutoOnAggregateUseCaseFactory implements Factory<DeviceFeatureAggregateUseCase> {
  private final Provider<GetAutoOnStatusUseCase> getAutoOnStatusUseCaseProvider;

  private final Provider<SetAutoOnStatusUseCase> setAutoOnStatusUseCaseProvider;

  private final Provider<FixAutoOnMismatchUseCase> fixAutoOnMismatchUseCaseProvider;

  /**
   * Only stores the providers; no dependency is resolved here.
   */
  public AutoOnAggregateUseCaseModule_ProvideAutoOnAggregateUseCaseFactory(
      Provider<GetAutoOnStatusUseCase> getAutoOnStatusUseCaseProvider,
      Provider<SetAutoOnStatusUseCase> setAutoOnStatusUseCaseProvider,
      Provider<FixAutoOnMismatchUseCase> fixAutoOnMismatchUseCaseProvider) {
    this.getAutoOnStatusUseCaseProvider = getAutoOnStatusUseCaseProvider;
    this.setAutoOnStatusUseCaseProvider = setAutoOnStatusUseCaseProvider;
    this.fixAutoOnMismatchUseCaseProvider = fixAutoOnMismatchUseCaseProvider;
  }

  @Override
  public DeviceFeatureAggregateUseCase get() {
    // All three providers are resolved again on each call, in the order get, set, fix, with
    // nothing cached.
    return provideAutoOnAggregateUseCase(getAutoOnStatusUseCaseProvider.get(), setAutoOnStatusUseCaseProvider.get(), fixAutoOnMismatchUseCaseProvider.get());
  }

  public static AutoOnAggregateUseCaseModule_ProvideAutoOnAggregateUseCaseFactory create(
      Provider<GetAutoOnStatusUseCase> getAutoOnStatusUseCaseProvider,
      Provider<SetAutoOnStatusUseCase> setAutoOnStatusUseCaseProvider,
      Provider<FixAutoOnMismatchUseCase> fixAutoOnMismatchUseCaseProvider) {
    // Same as the constructor, with the providers passed in the same order.
    return new AutoOnAggregateUseCaseModule_ProvideAutoOnAggregateUseCaseFactory(getAutoOnStatusUseCaseProvider, setAutoOnStatusUseCaseProvider, fixAutoOnMismatchUseCaseProvider);
  }

  public static DeviceFeatureAggregateUseCase provideAutoOnAggregateUseCase(
      GetAutoOnStatusUseCase getAutoOnStatusUseCase,
      SetAutoOnStatusUseCase setAutoOnStatusUseCase,
      FixAutoOnMismatchUseCase fixAutoOnMismatchUseCase) {
    // checkNotNullFromProvides throws if the module returns null instead of an aggregate use case.
    return Preconditions.checkNotNullFromProvides(AutoOnAggregateUseCaseModule.INSTANCE.provideAutoOnAggregateUseCase(getAutoOnStatusUseCase, setAutoOnStatusUseCase, fixAutoOnMismatchUseCase));
  }
}
