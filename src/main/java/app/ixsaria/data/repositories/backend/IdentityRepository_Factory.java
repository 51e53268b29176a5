/*
 * Joins an IdentityRequestApi and a SecureStorage into a new IdentityRepository on each get().
 * Both are held as providers and resolved only at that call, the API first and the storage second.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.repositories.local.SecureStorage;
import app.ixsaria.data.services.facade.IdentityRequestApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IdentityRepository_Factory implements Factory<IdentityRepository> {
  private final Provider<IdentityRequestApi> identityRequestApiProvider;

  /**
   * Kept as a provider so the storage is resolved for each repository rather than when the factory
   * is built.
   */
  private final Provider<SecureStorage> secureStorageProvider;

  public IdentityRepository_Factory(Provider<IdentityRequestApi> identityRequestApiProvider,
      Provider<SecureStorage> secureStorageProvider) {
    this.identityRequestApiProvider = identityRequestApiProvider;
    this.secureStorageProvider = secureStorageProvider;
  }

  @Override
  public IdentityRepository get() {
    return newInstance(identityRequestApiProvider.get(), secureStorageProvider.get());
  }

  public static IdentityRepository_Factory create(
      Provider<IdentityRequestApi> identityRequestApiProvider,
      Provider<SecureStorage> secureStorageProvider) {
    return new IdentityRepository_Factory(identityRequestApiProvider, secureStorageProvider);
  }

  public static IdentityRepository newInstance(IdentityRequestApi identityRequestApi,
      SecureStorage secureStorage) {
    // The argument order follows the constructor, with the request API before SecureStorage.
    return new IdentityRepository(identityRequestApi, secureStorage);
  }
}
