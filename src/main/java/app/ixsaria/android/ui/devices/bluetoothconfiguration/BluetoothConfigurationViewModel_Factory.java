/*
 * Builds BluetoothConfigurationViewModel instances from two providers: a device feature aggregate
 * use case and an IO coroutine dispatcher. create wraps the providers, and get reads both and
 * passes the values to newInstance, which calls the constructor in that argument order.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration;

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BluetoothConfigurationViewModel_Factory implements Factory<BluetoothConfigurationViewModel> {
  private final Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BluetoothConfigurationViewModel_Factory(
      Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.deviceFeatureAggregateUseCaseProvider = deviceFeatureAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BluetoothConfigurationViewModel get() {
    // Both providers are queried on every call, so each get yields a fresh view model rather than
    // a cached one.
    return newInstance(deviceFeatureAggregateUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static BluetoothConfigurationViewModel_Factory create(
      Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BluetoothConfigurationViewModel_Factory(deviceFeatureAggregateUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds both dependencies construct the view model without going
   * through providers.
   */
  public static BluetoothConfigurationViewModel newInstance(
      DeviceFeatureAggregateUseCase deviceFeatureAggregateUseCase, CoroutineDispatcher ioDispatcher) {
    return new BluetoothConfigurationViewModel(deviceFeatureAggregateUseCase, ioDispatcher);
  }
}
