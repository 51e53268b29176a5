/*
 * Builds AutoOnViewModel instances from two providers: a device feature aggregate use case and an
 * IO coroutine dispatcher. create wraps the providers, and get pulls current values from both and
 * hands them to newInstance, which calls the constructor.
 */
package app.ixsaria.android.ui.devices.autoon;

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AutoOnViewModel_Factory implements Factory<AutoOnViewModel> {
  private final Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AutoOnViewModel_Factory(
      Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.deviceFeatureAggregateUseCaseProvider = deviceFeatureAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AutoOnViewModel get() {
    // Each call asks both providers again, so every get returns a new view model built from
    // whatever they supply at that moment.
    return newInstance(deviceFeatureAggregateUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static AutoOnViewModel_Factory create(
      Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AutoOnViewModel_Factory(deviceFeatureAggregateUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Can be used directly when both dependencies are already at hand, bypassing the providers.
   */
  public static AutoOnViewModel newInstance(
      DeviceFeatureAggregateUseCase deviceFeatureAggregateUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new AutoOnViewModel(deviceFeatureAggregateUseCase, ioDispatcher);
  }
}
