/*
 * Assembles a DebugDeviceLocationRepository from four collaborators: SecureStorage, the regular
 * PreferencesRepository, the DebugPreferencesRepository and a DebugHiLocationEntriesRepository.
 * The constructor and create() only keep the providers. get() resolves all four and passes them in
 * a fixed order to the static method. That method delegates to DebugDeviceLocationRepositoryModule
 * and throws NullPointerException on a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.SecureStorage;
import app.ixsaria.domain.repositories.DebugDeviceLocationRepository;
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository;
import app.ixsaria.domain.repositories.DebugPreferencesRepository;
import app.ixsaria.domain.repositories.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DebugDeviceLocationRepositoryModule_ProvideDebugDeviceLocationRepositoryFactory implements Factory<DebugDeviceLocationRepository> {
  private final Provider<SecureStorage> secureStorageProvider;

  /**
   * The regular and the debug preferences repositories are injected side by side. They are
   * distinct types, and neither stands in for the other.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<DebugPreferencesRepository> debugPreferencesRepositoryProvider;

  private final Provider<DebugHiLocationEntriesRepository> debugHiLocationEntriesRepositoryProvider;

  public DebugDeviceLocationRepositoryModule_ProvideDebugDeviceLocationRepositoryFactory(
      Provider<SecureStorage> secureStorageProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<DebugPreferencesRepository> debugPreferencesRepositoryProvider,
      Provider<DebugHiLocationEntriesRepository> debugHiLocationEntriesRepositoryProvider) {
    this.secureStorageProvider = secureStorageProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.debugPreferencesRepositoryProvider = debugPreferencesRepositoryProvider;
    this.debugHiLocationEntriesRepositoryProvider = debugHiLocationEntriesRepositoryProvider;
  }

  @Override
  public DebugDeviceLocationRepository get() {
    // Every call resolves all four providers, so any provider that builds a new object per call
    // yields a new set of collaborators for each repository.
    return provideDebugDeviceLocationRepository(secureStorageProvider.get(), preferencesRepositoryProvider.get(), debugPreferencesRepositoryProvider.get(), debugHiLocationEntriesRepositoryProvider.get());
  }

  public static DebugDeviceLocationRepositoryModule_ProvideDebugDeviceLocationRepositoryFactory create(
      Provider<SecureStorage> secureStorageProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<DebugPreferencesRepository> debugPreferencesRepositoryProvider,
      Provider<DebugHiLocationEntriesRepository> debugHiLocationEntriesRepositoryProvider) {
    return new DebugDeviceLocationRepositoryModule_ProvideDebugDeviceLocationRepositoryFactory(secureStorageProvider, preferencesRepositoryProvider, debugPreferencesRepositoryProvider, debugHiLocationEntriesRepositoryProvider);
  }

  public static DebugDeviceLocationRepository provideDebugDeviceLocationRepository(
      SecureStorage secureStorage, PreferencesRepository preferencesRepository,
      DebugPreferencesRepository debugPreferencesRepository,
      DebugHiLocationEntriesRepository debugHiLocationEntriesRepository) {
    // Argument order matches the module method's parameter list. Swapping the two preferences
    // arguments would not compile, because their types differ.
    return Preconditions.checkNotNullFromProvides(DebugDeviceLocationRepositoryModule.INSTANCE.provideDebugDeviceLocationRepository(secureStorage, preferencesRepository, debugPreferencesRepository, debugHiLocationEntriesRepository));
  }
}
