/*
 * Supplies GetVolumeValueUseCase to Dagger, built from a remote control repository, the paired
 * group use case, a coroutine scope and an IO dispatcher. Construction is deferred: create stores
 * four providers and get resolves each one on every call. The static provides method passes the
 * values to the module INSTANCE and throws a NullPointerException instead of returning null.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository;
import app.ixsaria.domain.usecases.basicremotecontrol.GetVolumeValueUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Mirrors the volume range factory in dependencies and argument order. It differs only in the use
 * case type and the module it delegates to.
 */
public final class GetVolumeValueUseCaseModule_ProvidesGetVolumeValueUseCaseFactory implements Factory<GetVolumeValueUseCase> {
  private final Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  /**
   * The scope and the IO dispatcher are kept as separate bindings, and both pass unchanged to the
   * module.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetVolumeValueUseCaseModule_ProvidesGetVolumeValueUseCaseFactory(
      Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.basicRemoteControlRepositoryProvider = basicRemoteControlRepositoryProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetVolumeValueUseCase get() {
    // Every call pulls fresh values from all four providers, so an unscoped dependency yields a
    // new object per call.
    return providesGetVolumeValueUseCase(basicRemoteControlRepositoryProvider.get(), getPairedHiGroupUseCaseProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  public static GetVolumeValueUseCaseModule_ProvidesGetVolumeValueUseCaseFactory create(
      Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetVolumeValueUseCaseModule_ProvidesGetVolumeValueUseCaseFactory(basicRemoteControlRepositoryProvider, getPairedHiGroupUseCaseProvider, scopeProvider, ioDispatcherProvider);
  }

  public static GetVolumeValueUseCase providesGetVolumeValueUseCase(
      HiBasicRemoteControlRepository basicRemoteControlRepository,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher) {
    // The provides method can be called directly with already-built dependencies and still
    // enforces a non-null result.
    return Preconditions.checkNotNullFromProvides(GetVolumeValueUseCaseModule.INSTANCE.providesGetVolumeValueUseCase(basicRemoteControlRepository, getPairedHiGroupUseCase, scope, ioDispatcher));
  }
}
