/*
 * Supplies HealthEntriesRepository to Dagger from a single FileStorageFactory dependency. It
 * resolves that provider on each get and delegates to the module INSTANCE, whose result must not
 * be null.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.FileStorageFactory;
import app.ixsaria.domain.repositories.health.HealthEntriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthEntriesRepositoryModule_ProvideHealthEntriesRepositoryFactory implements Factory<HealthEntriesRepository> {
  private final Provider<FileStorageFactory> fileStorageFactoryProvider;

  public HealthEntriesRepositoryModule_ProvideHealthEntriesRepositoryFactory(
      Provider<FileStorageFactory> fileStorageFactoryProvider) {
    this.fileStorageFactoryProvider = fileStorageFactoryProvider;
  }

  @Override
  public HealthEntriesRepository get() {
    // No instance is cached here, so each call asks the module again. Whether the same repository
    // comes back depends on the module or on component scoping.
    return provideHealthEntriesRepository(fileStorageFactoryProvider.get());
  }

  public static HealthEntriesRepositoryModule_ProvideHealthEntriesRepositoryFactory create(
      Provider<FileStorageFactory> fileStorageFactoryProvider) {
    return new HealthEntriesRepositoryModule_ProvideHealthEntriesRepositoryFactory(fileStorageFactoryProvider);
  }

  public static HealthEntriesRepository provideHealthEntriesRepository(
      FileStorageFactory fileStorageFactory) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(HealthEntriesRepositoryModule.INSTANCE.provideHealthEntriesRepository(fileStorageFactory));
  }
}
