/*
 * Builds a HiComponentLiveHeartRateSubscriptionManager from an external coroutine scope, a
 * HealthSubscriptionManager and the heart-rate use case. get resolves the scope and the
 * subscription manager right away. It passes the use-case provider itself, though, so the manager
 * decides when, and how often, to obtain the use case.
 */
package app.ixsaria.android.componentmanager;

import app.ixsaria.domain.healthsubscriptions.HealthSubscriptionManager;
import app.ixsaria.domain.usecases.health.heartrate.GetLiveHeartRateObservingStateFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HiComponentLiveHeartRateSubscriptionManager_Factory implements Factory<HiComponentLiveHeartRateSubscriptionManager> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<HealthSubscriptionManager> subscriptionManagerProvider;

  private final Provider<GetLiveHeartRateObservingStateFlowUseCase> getLiveHeartRateObservingStateFlowUseCaseProvider;

  public HiComponentLiveHeartRateSubscriptionManager_Factory(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<GetLiveHeartRateObservingStateFlowUseCase> getLiveHeartRateObservingStateFlowUseCaseProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.getLiveHeartRateObservingStateFlowUseCaseProvider = getLiveHeartRateObservingStateFlowUseCaseProvider;
  }

  @Override
  public HiComponentLiveHeartRateSubscriptionManager get() {
    // The third argument is the provider object, not the result of calling get on it. It is
    // accepted as a javax.inject.Provider, so no GetLiveHeartRateObservingStateFlowUseCase is
    // created while the manager is being built.
    return newInstance(externalScopeProvider.get(), subscriptionManagerProvider.get(), getLiveHeartRateObservingStateFlowUseCaseProvider);
  }

  public static HiComponentLiveHeartRateSubscriptionManager_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<HealthSubscriptionManager> subscriptionManagerProvider,
      Provider<GetLiveHeartRateObservingStateFlowUseCase> getLiveHeartRateObservingStateFlowUseCaseProvider) {
    return new HiComponentLiveHeartRateSubscriptionManager_Factory(externalScopeProvider, subscriptionManagerProvider, getLiveHeartRateObservingStateFlowUseCaseProvider);
  }

  /**
   * Callers of this static method must supply a Provider for the use case rather than an instance.
   * Each time the manager calls get on it, the result follows that provider's scoping.
   */
  public static HiComponentLiveHeartRateSubscriptionManager newInstance(
      CoroutineScope externalScope, HealthSubscriptionManager subscriptionManager,
      javax.inject.Provider<GetLiveHeartRateObservingStateFlowUseCase> getLiveHeartRateObservingStateFlowUseCase) {
    return new HiComponentLiveHeartRateSubscriptionManager(externalScope, subscriptionManager, getLiveHeartRateObservingStateFlowUseCase);
  }
}
