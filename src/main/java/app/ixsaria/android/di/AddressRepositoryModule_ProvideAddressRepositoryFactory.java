/*
 * A Dagger factory for an AddressRepository built from secure storage, an API requester and a
 * location info repository. get() resolves the three providers and passes their values to
 * AddressRepositoryModule.INSTANCE. A null result from the module makes the call throw instead of
 * returning.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.backend.NepheleApiRequester;
import app.ixsaria.data.repositories.local.SecureStorage;
import app.ixsaria.domain.repositories.AddressRepository;
import app.ixsaria.domain.repositories.HiLocationInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AddressRepositoryModule_ProvideAddressRepositoryFactory implements Factory<AddressRepository> {
  private final Provider<SecureStorage> secureStorageProvider;

  private final Provider<NepheleApiRequester> nepheleApiRequesterProvider;

  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  public AddressRepositoryModule_ProvideAddressRepositoryFactory(
      Provider<SecureStorage> secureStorageProvider,
      Provider<NepheleApiRequester> nepheleApiRequesterProvider,
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider) {
    this.secureStorageProvider = secureStorageProvider;
    this.nepheleApiRequesterProvider = nepheleApiRequesterProvider;
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
  }

  @Override
  public AddressRepository get() {
    // Each call resolves every provider again and keeps no result, so any reuse of instances is
    // decided by the providers and the module.
    return provideAddressRepository(secureStorageProvider.get(), nepheleApiRequesterProvider.get(), hiLocationInfoRepositoryProvider.get());
  }

  public static AddressRepositoryModule_ProvideAddressRepositoryFactory create(
      Provider<SecureStorage> secureStorageProvider,
      Provider<NepheleApiRequester> nepheleApiRequesterProvider,
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider) {
    // Equivalent to the public constructor, taking the providers in the same order.
    return new AddressRepositoryModule_ProvideAddressRepositoryFactory(secureStorageProvider, nepheleApiRequesterProvider, hiLocationInfoRepositoryProvider);
  }

  public static AddressRepository provideAddressRepository(SecureStorage secureStorage,
      NepheleApiRequester nepheleApiRequester,
      HiLocationInfoRepository hiLocationInfoRepository) {
    // checkNotNullFromProvides turns a null repository from the module into an exception.
    return Preconditions.checkNotNullFromProvides(AddressRepositoryModule.INSTANCE.provideAddressRepository(secureStorage, nepheleApiRequester, hiLocationInfoRepository));
  }
}
