/*
 * Provides GetLatLngToAddressMapForDisconnectedHisUseCase by combining
 * GetSideToAddressMapForDisconnectedHiUseCase with GetHisLocationUseCase. Both providers are
 * stored at construction and resolved each time get runs. They are then passed to
 * provideGetLatLngToAddressMapForDisconnectedHisUseCase, which defers to the module's INSTANCE and
 * refuses a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.hifinder.GetLatLngToAddressMapForDisconnectedHisUseCase;
import app.ixsaria.domain.usecases.hifinder.GetSideToAddressMapForDisconnectedHiUseCase;
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GetLatLngToAddressMapForDisconnectedHisUseCaseModule_ProvideGetLatLngToAddressMapForDisconnectedHisUseCaseFactory implements Factory<GetLatLngToAddressMapForDisconnectedHisUseCase> {
  /**
   * Source of the side-keyed address map use case; get resolves it before the location use case.
   */
  private final Provider<GetSideToAddressMapForDisconnectedHiUseCase> getSideToAddressMapForDisconnectedHiUseCaseProvider;

  private final Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider;

  public GetLatLngToAddressMapForDisconnectedHisUseCaseModule_ProvideGetLatLngToAddressMapForDisconnectedHisUseCaseFactory(
      Provider<GetSideToAddressMapForDisconnectedHiUseCase> getSideToAddressMapForDisconnectedHiUseCaseProvider,
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider) {
    this.getSideToAddressMapForDisconnectedHiUseCaseProvider = getSideToAddressMapForDisconnectedHiUseCaseProvider;
    this.getHisLocationUseCaseProvider = getHisLocationUseCaseProvider;
  }

  /**
   * No result is kept between calls, so two get calls ask both providers twice and run the module
   * method twice.
   */
  @Override
  public GetLatLngToAddressMapForDisconnectedHisUseCase get() {
    return provideGetLatLngToAddressMapForDisconnectedHisUseCase(getSideToAddressMapForDisconnectedHiUseCaseProvider.get(), getHisLocationUseCaseProvider.get());
  }

  /**
   * Only stores the providers, so building this factory does not yet create either use case.
   */
  public static GetLatLngToAddressMapForDisconnectedHisUseCaseModule_ProvideGetLatLngToAddressMapForDisconnectedHisUseCaseFactory create(
      Provider<GetSideToAddressMapForDisconnectedHiUseCase> getSideToAddressMapForDisconnectedHiUseCaseProvider,
      Provider<GetHisLocationUseCase> getHisLocationUseCaseProvider) {
    return new GetLatLngToAddressMapForDisconnectedHisUseCaseModule_ProvideGetLatLngToAddressMapForDisconnectedHisUseCaseFactory(getSideToAddressMapForDisconnectedHiUseCaseProvider, getHisLocationUseCaseProvider);
  }

  /**
   * A null from the module becomes a NullPointerException via checkNotNullFromProvides; otherwise
   * callers always get a non-null use case.
   */
  public static GetLatLngToAddressMapForDisconnectedHisUseCase provideGetLatLngToAddressMapForDisconnectedHisUseCase(
      GetSideToAddressMapForDisconnectedHiUseCase getSideToAddressMapForDisconnectedHiUseCase,
      GetHisLocationUseCase getHisLocationUseCase) {
    return Preconditions.checkNotNullFromProvides(GetLatLngToAddressMapForDisconnectedHisUseCaseModule.INSTANCE.provideGetLatLngToAddressMapForDisconnectedHisUseCase(getSideToAddressMapForDisconnectedHiUseCase, getHisLocationUseCase));
  }
}
