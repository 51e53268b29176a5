/*
 * Supplies GetSideToAddressMapForDisconnectedHiUseCase instances to Dagger. It takes three
 * dependencies from providers: a paired-group use case, an advanced state use case and an address
 * repository. It hands them to the module's INSTANCE. A component builds the factory through
 * create. Each get call then resolves all three providers afresh and delegates to the static
 * provide method, which rejects a null result from the module.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.AddressRepository;
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase;
import app.ixsaria.domain.usecases.hifinder.GetSideToAddressMapForDisconnectedHiUseCase;
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GetSideToAddressMapForDisconnectedHiUseCaseModule_ProvideGetSideToAddressMapForDisconnectedHiUseCaseFactory implements Factory<GetSideToAddressMapForDisconnectedHiUseCase> {
  /**
   * The factory holds providers rather than values, so each get resolves its dependencies at call
   * time. Whether instances are shared depends on how those providers are scoped.
   */
  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  public GetSideToAddressMapForDisconnectedHiUseCaseModule_ProvideGetSideToAddressMapForDisconnectedHiUseCaseFactory(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.advancedHiStateUseCaseProvider = advancedHiStateUseCaseProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public GetSideToAddressMapForDisconnectedHiUseCase get() {
    // Arguments are resolved in constructor order. If any provider throws, the call is aborted
    // before the module method runs.
    return provideGetSideToAddressMapForDisconnectedHiUseCase(getPairedHiGroupUseCaseProvider.get(), advancedHiStateUseCaseProvider.get(), addressRepositoryProvider.get());
  }

  public static GetSideToAddressMapForDisconnectedHiUseCaseModule_ProvideGetSideToAddressMapForDisconnectedHiUseCaseFactory create(
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<GetAdvancedHiStateUseCase> advancedHiStateUseCaseProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    return new GetSideToAddressMapForDisconnectedHiUseCaseModule_ProvideGetSideToAddressMapForDisconnectedHiUseCaseFactory(getPairedHiGroupUseCaseProvider, advancedHiStateUseCaseProvider, addressRepositoryProvider);
  }

  public static GetSideToAddressMapForDisconnectedHiUseCase provideGetSideToAddressMapForDisconnectedHiUseCase(
      GetPairedHiGroupUseCase getPairedHiGroupUseCase,
      GetAdvancedHiStateUseCase advancedHiStateUseCase, AddressRepository addressRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(GetSideToAddressMapForDisconnectedHiUseCaseModule.INSTANCE.provideGetSideToAddressMapForDisconnectedHiUseCase(getPairedHiGroupUseCase, advancedHiStateUseCase, addressRepository));
  }
}
