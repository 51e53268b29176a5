/*
 * Provides the PreferencesRepository for Dagger by resolving a DataStoreManager and passing it to
 * PreferencesRepositoryModule. It fails with a NullPointerException if the module returns null.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.DataStoreManager;
import app.ixsaria.domain.repositories.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesRepositoryModule_ProvidePreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public PreferencesRepositoryModule_ProvidePreferencesRepositoryFactory(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public PreferencesRepository get() {
    // The DataStoreManager provider is asked on each call. This class keeps no reference to the
    // repository it returns.
    return providePreferencesRepository(dataStoreManagerProvider.get());
  }

  public static PreferencesRepositoryModule_ProvidePreferencesRepositoryFactory create(
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new PreferencesRepositoryModule_ProvidePreferencesRepositoryFactory(dataStoreManagerProvider);
  }

  /**
   * Callable directly with a DataStoreManager, bypassing the provider; the same null check
   * applies.
   */
  public static PreferencesRepository providePreferencesRepository(
      DataStoreManager dataStoreManager) {
    return Preconditions.checkNotNullFromProvides(PreferencesRepositoryModule.INSTANCE.providePreferencesRepository(dataStoreManager));
  }
}
