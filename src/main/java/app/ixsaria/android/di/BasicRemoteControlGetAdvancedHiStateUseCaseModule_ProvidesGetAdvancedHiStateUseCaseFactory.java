/*
 * Assembles a GetAdvancedHiStateUseCase from six collaborators: remote-control device-state,
 * paired-group and app-in-foreground use cases, a CoroutineScope, a CoroutineDispatcher and a
 * GetComponentSupposedToRunUseCase. get() resolves all six providers on each call and forwards
 * them in constructor order to the static providesGetAdvancedHiStateUseCase, which calls
 * BasicRemoteControlGetAdvancedHiStateUseCaseModule.INSTANCE. Nothing is cached here, so whether
 * callers share one use case depends on the providers and the module.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.background.GetIsAppInForegroundUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.componentManager.GetComponentSupposedToRunUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class BasicRemoteControlGetAdvancedHiStateUseCaseModule_ProvidesGetAdvancedHiStateUseCaseFactory implements Factory<GetAdvancedHiStateUseCase> {
  private final Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetIsAppInForegroundUseCase> getIsAppInForegroundUseCaseProvider;

  /**
   * The scope and the dispatcher come from separate providers with distinct types, so the two
   * cannot be swapped by mistake when the argument list is edited.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetComponentSupposedToRunUseCase> getComponentSupposedToRunUseCaseProvider;

  /**
   * The constructor and create only store the providers; no dependency is built until get(), which
   * keeps factory setup free of side effects.
   */
  public BasicRemoteControlGetAdvancedHiStateUseCaseModule_ProvidesGetAdvancedHiStateUseCaseFactory(
      Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetIsAppInForegroundUseCase> getIsAppInForegroundUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetComponentSupposedToRunUseCase> getComponentSupposedToRunUseCaseProvider) {
    this.getDeviceStatesUseCaseProvider = getDeviceStatesUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.getIsAppInForegroundUseCaseProvider = getIsAppInForegroundUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getComponentSupposedToRunUseCaseProvider = getComponentSupposedToRunUseCaseProvider;
  }

  @Override
  public GetAdvancedHiStateUseCase get() {
    // The six providers are resolved left to right in exactly the order of the static method's
    // parameters; reordering parameters there requires reordering these calls to match.
    return providesGetAdvancedHiStateUseCase(getDeviceStatesUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), getIsAppInForegroundUseCaseProvider.get(), scopeProvider.get(), ioDispatcherProvider.get(), getComponentSupposedToRunUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor; it exists so wiring code can build the factory through a
   * static method.
   */
  public static BasicRemoteControlGetAdvancedHiStateUseCaseModule_ProvidesGetAdvancedHiStateUseCaseFactory create(
      Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetIsAppInForegroundUseCase> getIsAppInForegroundUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetComponentSupposedToRunUseCase> getComponentSupposedToRunUseCaseProvider) {
    return new BasicRemoteControlGetAdvancedHiStateUseCaseModule_ProvidesGetAdvancedHiStateUseCaseFactory(getDeviceStatesUseCaseProvider, getPairedHiGroupUseCaseProvider, getIsAppInForegroundUseCaseProvider, scopeProvider, ioDispatcherProvider, getComponentSupposedToRunUseCaseProvider);
  }

  /**
   * Callable without a factory instance when all six dependencies are already at hand, for example
   * in tests.
   */
  public static GetAdvancedHiStateUseCase providesGetAdvancedHiStateUseCase(
      GetRemoteControlDeviceStatesUseCase getDeviceStatesUseCase,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      GetIsAppInForegroundUseCase getIsAppInForegroundUseCase, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher,
      GetComponentSupposedToRunUseCase getComponentSupposedToRunUseCase) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // use case handed out is never null.
    return Preconditions.checkNotNullFromProvides(BasicRemoteControlGetAdvancedHiStateUseCaseModule.INSTANCE.providesGetAdvancedHiStateUseCase(getDeviceStatesUseCase, getPairedHiGroupUseCase, getIsAppInForegroundUseCase, scope, ioDispatcher, getComponentSupposedToRunUseCase));
  }
}
