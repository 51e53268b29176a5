/*
 * Assembles a HealthLiveValueSubscriptionManager from three health use cases, a coroutine scope
 * and a dispatcher. The constructor and create only store the five providers, so nothing is
 * resolved until get runs. get then asks each provider for a value in constructor order and passes
 * the values to newInstance, which calls the constructor directly and returns a new manager each
 * time. Callers that already hold the dependencies can use the static newInstance to build a
 * manager without going through providers.
 */
package app.ixsaria.android.componentmanager;

import app.ixsaria.domain.usecases.health.InitObservingLiveValueUseCase;
import app.ixsaria.domain.usecases.health.ObserveLiveSubscriptionsInnerStoppingUseCase;
import app.ixsaria.domain.usecases.health.StopObservingLiveValueUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class HealthLiveValueSubscriptionManager_Factory implements Factory<HealthLiveValueSubscriptionManager> {
  private final Provider<ObserveLiveSubscriptionsInnerStoppingUseCase> observeLiveSubscriptionsInnerStoppingUseCaseProvider;

  private final Provider<InitObservingLiveValueUseCase> initObservingLiveValueUseCaseProvider;

  private final Provider<StopObservingLiveValueUseCase> stopObservingLiveValueUseCaseProvider;

  /**
   * The scope and the dispatcher come from separate providers, so the manager receives them as two
   * independent values rather than one combined context.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HealthLiveValueSubscriptionManager_Factory(
      Provider<ObserveLiveSubscriptionsInnerStoppingUseCase> observeLiveSubscriptionsInnerStoppingUseCaseProvider,
      Provider<InitObservingLiveValueUseCase> initObservingLiveValueUseCaseProvider,
      Provider<StopObservingLiveValueUseCase> stopObservingLiveValueUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.observeLiveSubscriptionsInnerStoppingUseCaseProvider = observeLiveSubscriptionsInnerStoppingUseCaseProvider;
    this.initObservingLiveValueUseCaseProvider = initObservingLiveValueUseCaseProvider;
    this.stopObservingLiveValueUseCaseProvider = stopObservingLiveValueUseCaseProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HealthLiveValueSubscriptionManager get() {
    // Providers are resolved in the order observe, init, stop, scope, dispatcher. If one of them
    // throws, the call stops before any later provider is asked, and no manager is built.
    return newInstance(observeLiveSubscriptionsInnerStoppingUseCaseProvider.get(), initObservingLiveValueUseCaseProvider.get(), stopObservingLiveValueUseCaseProvider.get(), applicationScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static HealthLiveValueSubscriptionManager_Factory create(
      Provider<ObserveLiveSubscriptionsInnerStoppingUseCase> observeLiveSubscriptionsInnerStoppingUseCaseProvider,
      Provider<InitObservingLiveValueUseCase> initObservingLiveValueUseCaseProvider,
      Provider<StopObservingLiveValueUseCase> stopObservingLiveValueUseCaseProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HealthLiveValueSubscriptionManager_Factory(observeLiveSubscriptionsInnerStoppingUseCaseProvider, initObservingLiveValueUseCaseProvider, stopObservingLiveValueUseCaseProvider, applicationScopeProvider, ioDispatcherProvider);
  }

  /**
   * All five parameters have distinct types, so if the manager's constructor changes its parameter
   * order, the mismatch shows up as a compile error here rather than as silently mixed-up
   * arguments.
   */
  public static HealthLiveValueSubscriptionManager newInstance(
      ObserveLiveSubscriptionsInnerStoppingUseCase observeLiveSubscriptionsInnerStoppingUseCase,
      InitObservingLiveValueUseCase initObservingLiveValueUseCase,
      StopObservingLiveValueUseCase stopObservingLiveValueUseCase, CoroutineScope applicationScope,
      CoroutineDispatcher ioDispatcher) {
    return new HealthLiveValueSubscriptionManager(observeLiveSubscriptionsInnerStoppingUseCase, initObservingLiveValueUseCase, stopObservingLiveValueUseCase, applicationScope, ioDispatcher);
  }
}
