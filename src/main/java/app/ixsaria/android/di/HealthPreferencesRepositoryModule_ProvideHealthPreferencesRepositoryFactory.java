/*
 * Supplies HealthPreferencesRepository from a single DataStoreManager. get() resolves the manager
 * from its provider each time and hands it to HealthPreferencesRepositoryModule, and Dagger's
 * non-null check is applied to the returned repository.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.DataStoreManager;
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthPreferencesRepositoryModule_ProvideHealthPreferencesRepositoryFactory implements Factory<HealthPreferencesRepository> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public HealthPreferencesRepositoryModule_ProvideHealthPreferencesRepositoryFactory(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public HealthPreferencesRepository get() {
    // No caching happens here, so any sharing of one repository instance comes from the provider
    // or the module, not from this factory.
    return provideHealthPreferencesRepository(dataStoreManagerProvider.get());
  }

  public static HealthPreferencesRepositoryModule_ProvideHealthPreferencesRepositoryFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new HealthPreferencesRepositoryModule_ProvideHealthPreferencesRepositoryFactory(dataStoreManagerProvider);
  }

  public static HealthPreferencesRepository provideHealthPreferencesRepository(
      DataStoreManager dataStoreManager) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(HealthPreferencesRepositoryModule.INSTANCE.provideHealthPreferencesRepository(dataStoreManager));
  }
}
