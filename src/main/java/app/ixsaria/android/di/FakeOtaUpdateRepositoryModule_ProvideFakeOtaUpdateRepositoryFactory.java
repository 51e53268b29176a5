/*
 * Provides a FakeOtaUpdateRepository for Dagger, built by FakeOtaUpdateRepositoryModule.INSTANCE
 * from a PairingService and a DataStoreManager. Both come from providers that are read only when
 * get() runs, and the result is null-checked before it is returned.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.DataStoreManager;
import app.ixsaria.data.repositories.sdkbasedrepositories.FakeOtaUpdateRepository;

import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FakeOtaUpdateRepositoryModule_ProvideFakeOtaUpdateRepositoryFactory implements Factory<FakeOtaUpdateRepository> {
  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public FakeOtaUpdateRepositoryModule_ProvideFakeOtaUpdateRepositoryFactory(
      Provider<PairingService> pairingServiceProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.pairingServiceProvider = pairingServiceProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public FakeOtaUpdateRepository get() {
    // The PairingService is fetched before the DataStoreManager, so an exception from the first
    // provider stops the second from being called.
    return provideFakeOtaUpdateRepository(pairingServiceProvider.get(), dataStoreManagerProvider.get());
  }

  public static FakeOtaUpdateRepositoryModule_ProvideFakeOtaUpdateRepositoryFactory create(
      Provider<PairingService> pairingServiceProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new FakeOtaUpdateRepositoryModule_ProvideFakeOtaUpdateRepositoryFactory(pairingServiceProvider, dataStoreManagerProvider);
  }

  /**
   * Direct route for callers that already hold both objects, with the same null check that get()
   * applies.
   */
  public static FakeOtaUpdateRepository provideFakeOtaUpdateRepository(
      PairingService pairingService, DataStoreManager dataStoreManager) {
    return Preconditions.checkNotNullFromProvides(FakeOtaUpdateRepositoryModule.INSTANCE.provideFakeOtaUpdateRepository(pairingService, dataStoreManager));
  }
}
