/*
 * Supplies GetMuteStateUseCase from HiBasicRemoteControlRepository, HiPairingRepository and a
 * CoroutineScope. get resolves the three providers in that order and hands them to
 * providesGetMuteStateUseCase, which calls GetMuteStateUseCaseModule.INSTANCE and rejects a null
 * result.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository;
import app.ixsaria.domain.repositories.HiPairingRepository;
import app.ixsaria.domain.usecases.basicremotecontrol.GetMuteStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory implements Factory<GetMuteStateUseCase> {
  private final Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider;

  private final Provider<HiPairingRepository> pairingRepositoryProvider;

  /**
   * The scope comes from the graph rather than being created here, so the use case receives
   * whatever CoroutineScope the component binds.
   */
  private final Provider<CoroutineScope> scopeProvider;

  public GetMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory(
      Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider,
      Provider<HiPairingRepository> pairingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.basicRemoteControlRepositoryProvider = basicRemoteControlRepositoryProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Every call builds a new use case from freshly resolved providers; whether the two repositories
   * are shared instances depends on their own bindings.
   */
  @Override
  public GetMuteStateUseCase get() {
    return providesGetMuteStateUseCase(basicRemoteControlRepositoryProvider.get(), pairingRepositoryProvider.get(), scopeProvider.get());
  }

  public static GetMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory create(
      Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider,
      Provider<HiPairingRepository> pairingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new GetMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory(basicRemoteControlRepositoryProvider, pairingRepositoryProvider, scopeProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null; the
   * arguments must stay in the order basic remote control repository, pairing repository, scope.
   */
  public static GetMuteStateUseCase providesGetMuteStateUseCase(
      HiBasicRemoteControlRepository basicRemoteControlRepository,
      HiPairingRepository pairingRepository, CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(GetMuteStateUseCaseModule.INSTANCE.providesGetMuteStateUseCase(basicRemoteControlRepository, pairingRepository, scope));
  }
}
