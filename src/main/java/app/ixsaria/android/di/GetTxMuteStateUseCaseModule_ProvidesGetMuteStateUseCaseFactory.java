/*
 * Produces GetTxMuteStateUseCase for Dagger by combining a basic remote control repository, a
 * pairing repository and a coroutine scope. get resolves all three providers on each call and
 * hands them to the static provides method. That method forwards them to the module INSTANCE and
 * throws a NullPointerException if the result is null.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository;
import app.ixsaria.domain.repositories.HiPairingRepository;
import app.ixsaria.domain.usecases.cros.GetTxMuteStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetTxMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory implements Factory<GetTxMuteStateUseCase> {
  private final Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider;

  private final Provider<HiPairingRepository> pairingRepositoryProvider;

  /**
   * The scope comes from a provider like the other dependencies, so the bound CoroutineScope
   * passes unchanged to the module, whatever its lifetime.
   */
  private final Provider<CoroutineScope> scopeProvider;

  public GetTxMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory(
      Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider,
      Provider<HiPairingRepository> pairingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.basicRemoteControlRepositoryProvider = basicRemoteControlRepositoryProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public GetTxMuteStateUseCase get() {
    // Resolves the three providers in declaration order on every call, and no instance is cached
    // here.
    return providesGetMuteStateUseCase(basicRemoteControlRepositoryProvider.get(), pairingRepositoryProvider.get(), scopeProvider.get());
  }

  public static GetTxMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory create(
      Provider<HiBasicRemoteControlRepository> basicRemoteControlRepositoryProvider,
      Provider<HiPairingRepository> pairingRepositoryProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new GetTxMuteStateUseCaseModule_ProvidesGetMuteStateUseCaseFactory(basicRemoteControlRepositoryProvider, pairingRepositoryProvider, scopeProvider);
  }

  public static GetTxMuteStateUseCase providesGetMuteStateUseCase(
      HiBasicRemoteControlRepository basicRemoteControlRepository,
      HiPairingRepository pairingRepository, CoroutineScope scope) {
    // The static form lets a caller that already holds the three values build the use case without
    // providers. It keeps the same non-null guarantee.
    return Preconditions.checkNotNullFromProvides(GetTxMuteStateUseCaseModule.INSTANCE.providesGetMuteStateUseCase(basicRemoteControlRepository, pairingRepository, scope));
  }
}
