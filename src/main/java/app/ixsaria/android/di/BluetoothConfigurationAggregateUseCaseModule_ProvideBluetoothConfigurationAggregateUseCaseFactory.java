/*
 * Produces a DeviceFeatureAggregateUseCase for Bluetooth configuration from three use cases: one
 * getting the configuration status, one setting it and one fixing a configuration mismatch. The
 * factory stores a provider for each; get() resolves all three on every call and passes them to
 * the static provideBluetoothConfigurationAggregateUseCase, which delegates to
 * BluetoothConfigurationAggregateUseCaseModule.INSTANCE. Because the result is the general
 * DeviceFeatureAggregateUseCase type, callers see these operations only through that interface.
 * Nothing is cached, so sharing of the aggregate depends on the providers and the module.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase;
import app.ixsaria.domain.usecases.configuration.FixBluetoothConfigurationMismatchUseCase;
import app.ixsaria.domain.usecases.configuration.GetBluetoothConfigurationStatusUseCase;
import app.ixsaria.domain.usecases.configuration.SetBluetoothConfigurationStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BluetoothConfigurationAggregateUseCaseModule_ProvideBluetoothConfigurationAggregateUseCaseFactory implements Factory<DeviceFeatureAggregateUseCase> {
  private final Provider<GetBluetoothConfigurationStatusUseCase> getBluetoothConfigurationStatusUseCaseProvider;

  private final Provider<SetBluetoothConfigurationStatusUseCase> setBluetoothConfigurationStatusUseCaseProvider;

  private final Provider<FixBluetoothConfigurationMismatchUseCase> fixBluetoothConfigurationMismatchUseCaseProvider;

  /**
   * Only keeps the providers; no use case is built when the factory is created.
   */
  public BluetoothConfigurationAggregateUseCaseModule_ProvideBluetoothConfigurationAggregateUseCaseFactory(
      Provider<GetBluetoothConfigurationStatusUseCase> getBluetoothConfigurationStatusUseCaseProvider,
      Provider<SetBluetoothConfigurationStatusUseCase> setBluetoothConfigurationStatusUseCaseProvider,
      Provider<FixBluetoothConfigurationMismatchUseCase> fixBluetoothConfigurationMismatchUseCaseProvider) {
    this.getBluetoothConfigurationStatusUseCaseProvider = getBluetoothConfigurationStatusUseCaseProvider;
    this.setBluetoothConfigurationStatusUseCaseProvider = setBluetoothConfigurationStatusUseCaseProvider;
    this.fixBluetoothConfigurationMismatchUseCaseProvider = fixBluetoothConfigurationMismatchUseCaseProvider;
  }

  @Override
  public DeviceFeatureAggregateUseCase get() {
    // The get, set and fix use cases are resolved left to right in the order of the static
    // method's parameters; changing one list means changing the other.
    return provideBluetoothConfigurationAggregateUseCase(getBluetoothConfigurationStatusUseCaseProvider.get(), setBluetoothConfigurationStatusUseCaseProvider.get(), fixBluetoothConfigurationMismatchUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor, offered so wiring code can build the factory statically.
   */
  public static BluetoothConfigurationAggregateUseCaseModule_ProvideBluetoothConfigurationAggregateUseCaseFactory create(
      Provider<GetBluetoothConfigurationStatusUseCase> getBluetoothConfigurationStatusUseCaseProvider,
      Provider<SetBluetoothConfigurationStatusUseCase> setBluetoothConfigurationStatusUseCaseProvider,
      Provider<FixBluetoothConfigurationMismatchUseCase> fixBluetoothConfigurationMismatchUseCaseProvider) {
    return new BluetoothConfigurationAggregateUseCaseModule_ProvideBluetoothConfigurationAggregateUseCaseFactory(getBluetoothConfigurationStatusUseCaseProvider, setBluetoothConfigurationStatusUseCaseProvider, fixBluetoothConfigurationMismatchUseCaseProvider);
  }

  /**
   * Usable directly when the three use cases already exist, bypassing the providers.
   */
  public static DeviceFeatureAggregateUseCase provideBluetoothConfigurationAggregateUseCase(
      GetBluetoothConfigurationStatusUseCase getBluetoothConfigurationStatusUseCase,
      SetBluetoothConfigurationStatusUseCase setBluetoothConfigurationStatusUseCase,
      FixBluetoothConfigurationMismatchUseCase fixBluetoothConfigurationMismatchUseCase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // always receive an aggregate.
    return Preconditions.checkNotNullFromProvides(BluetoothConfigurationAggregateUseCaseModule.INSTANCE.provideBluetoothConfigurationAggregateUseCase(getBluetoothConfigurationStatusUseCase, setBluetoothConfigurationStatusUseCase, fixBluetoothConfigurationMismatchUseCase));
  }
}
