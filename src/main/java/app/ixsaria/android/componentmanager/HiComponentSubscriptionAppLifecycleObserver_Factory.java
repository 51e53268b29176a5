/*
 * Builds a HiComponentSubscriptionAppLifecycleObserver from an external coroutine scope and two
 * mode use cases. get resolves only the scope. The providers for setting and getting the manager
 * mode are handed over unresolved, so those use cases are created only when the observer asks for
 * them.
 */
package app.ixsaria.android.componentmanager;

import app.ixsaria.domain.usecases.componentManager.GetHiManagerModeUseCase;
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HiComponentSubscriptionAppLifecycleObserver_Factory implements Factory<HiComponentSubscriptionAppLifecycleObserver> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider;

  private final Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider;

  public HiComponentSubscriptionAppLifecycleObserver_Factory(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider,
      Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.setHiManagerModeUseCaseProvider = setHiManagerModeUseCaseProvider;
    this.getHiManagerModeUseCaseProvider = getHiManagerModeUseCaseProvider;
  }

  @Override
  public HiComponentSubscriptionAppLifecycleObserver get() {
    // Only the scope provider is called here. The set-mode and get-mode providers are passed
    // through as objects, set first, to match the constructor.
    return newInstance(externalScopeProvider.get(), setHiManagerModeUseCaseProvider, getHiManagerModeUseCaseProvider);
  }

  public static HiComponentSubscriptionAppLifecycleObserver_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider,
      Provider<GetHiManagerModeUseCase> getHiManagerModeUseCaseProvider) {
    return new HiComponentSubscriptionAppLifecycleObserver_Factory(externalScopeProvider, setHiManagerModeUseCaseProvider, getHiManagerModeUseCaseProvider);
  }

  /**
   * Takes the set-mode provider before the get-mode provider. Both are Provider types that differ
   * only in their type argument, so those generic types are what keep the two from being mixed up.
   */
  public static HiComponentSubscriptionAppLifecycleObserver newInstance(CoroutineScope externalScope,
      javax.inject.Provider<SetHiManagerModeUseCase> setHiManagerModeUseCase,
      javax.inject.Provider<GetHiManagerModeUseCase> getHiManagerModeUseCase) {
    return new HiComponentSubscriptionAppLifecycleObserver(externalScope, setHiManagerModeUseCase, getHiManagerModeUseCase);
  }
}
