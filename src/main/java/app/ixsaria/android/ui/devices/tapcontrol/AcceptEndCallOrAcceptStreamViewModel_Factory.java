/*
 * Builds AcceptEndCallOrAcceptStreamViewModel instances for Dagger from a
 * DeviceFeatureAggregateUseCase provider and a CoroutineDispatcher provider. create stores the
 * providers without calling them. get resolves both and passes them to newInstance, so each get
 * call returns a new view model.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AcceptEndCallOrAcceptStreamViewModel_Factory implements Factory<AcceptEndCallOrAcceptStreamViewModel> {
  private final Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AcceptEndCallOrAcceptStreamViewModel_Factory(
      Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.deviceFeatureAggregateUseCaseProvider = deviceFeatureAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AcceptEndCallOrAcceptStreamViewModel get() {
    // The use case is resolved first and the dispatcher second, matching the constructor's
    // parameter order.
    return newInstance(deviceFeatureAggregateUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static AcceptEndCallOrAcceptStreamViewModel_Factory create(
      Provider<DeviceFeatureAggregateUseCase> deviceFeatureAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AcceptEndCallOrAcceptStreamViewModel_Factory(deviceFeatureAggregateUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model directly, without any
   * provider.
   */
  public static AcceptEndCallOrAcceptStreamViewModel newInstance(
      DeviceFeatureAggregateUseCase deviceFeatureAggregateUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new AcceptEndCallOrAcceptStreamViewModel(deviceFeatureAggregateUseCase, ioDispatcher);
  }
}
