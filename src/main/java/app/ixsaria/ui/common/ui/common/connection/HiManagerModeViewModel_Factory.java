/*
 * Builds HiManagerModeViewModel instances that mix two per-call mode arguments with three injected
 * dependencies. The constructor, or create, stores one provider per dependency. get takes the
 * initial and fallback modes from the caller, resolves each provider and hands everything to
 * newInstance, which calls the view model constructor directly. The class implements no factory
 * interface because get needs arguments, so callers reach it through a wrapper that holds this
 * object.
 */
package app.ixsaria.ui.common.ui.common.connection;

import app.ixsaria.domain.componentmanager.HiManagerMode;
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class HiManagerModeViewModel_Factory {
  private final Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HiManagerModeViewModel_Factory(
      Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.setHiManagerModeUseCaseProvider = setHiManagerModeUseCaseProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Each call resolves all three providers again, so whether the view model gets fresh or shared
   * dependencies depends on how each provider is bound.
   */
  public HiManagerModeViewModel get(HiManagerMode initialMode,
      HiManagerMode fallbackMode) {
    return newInstance(initialMode, fallbackMode, setHiManagerModeUseCaseProvider.get(), externalScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static HiManagerModeViewModel_Factory create(
      Provider<SetHiManagerModeUseCase> setHiManagerModeUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HiManagerModeViewModel_Factory(setHiManagerModeUseCaseProvider, externalScopeProvider, ioDispatcherProvider);
  }

  public static HiManagerModeViewModel newInstance(HiManagerMode initialMode,
      HiManagerMode fallbackMode, SetHiManagerModeUseCase setHiManagerModeUseCase,
      CoroutineScope externalScope, CoroutineDispatcher ioDispatcher) {
    return new HiManagerModeViewModel(initialMode, fallbackMode, setHiManagerModeUseCase, externalScope, ioDispatcher);
  }
}
