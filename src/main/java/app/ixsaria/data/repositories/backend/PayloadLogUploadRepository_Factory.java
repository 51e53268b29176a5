/*
 * Assembles a PayloadLogUploadRepository from four dependencies: a DispatcherRequestApi, a
 * LogEntriesRepository, a FileStorageFactory and an AppLogger. Each is held as a provider and
 * resolved when get() runs, which yields a new repository per call. newInstance performs the same
 * construction from objects that are already resolved.
 */
package app.ixsaria.data.repositories.backend;

import app.ixsaria.data.repositories.local.FileStorageFactory;
import app.ixsaria.data.services.facade.DispatcherRequestApi;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.repositories.LogEntriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayloadLogUploadRepository_Factory implements Factory<PayloadLogUploadRepository> {
  private final Provider<DispatcherRequestApi> dispatcherRequestApiProvider;

  private final Provider<LogEntriesRepository> logEntriesRepositoryProvider;

  /**
   * Supplies the FileStorageFactory that newInstance passes on as the fileStorage argument.
   */
  private final Provider<FileStorageFactory> fileStorageProvider;

  private final Provider<AppLogger> loggerProvider;

  public PayloadLogUploadRepository_Factory(
      Provider<DispatcherRequestApi> dispatcherRequestApiProvider,
      Provider<LogEntriesRepository> logEntriesRepositoryProvider,
      Provider<FileStorageFactory> fileStorageProvider, Provider<AppLogger> loggerProvider) {
    this.dispatcherRequestApiProvider = dispatcherRequestApiProvider;
    this.logEntriesRepositoryProvider = logEntriesRepositoryProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PayloadLogUploadRepository get() {
    // The providers are queried left to right in constructor order. An exception from one of them
    // stops the later ones from being called, and no repository is built.
    return newInstance(dispatcherRequestApiProvider.get(), logEntriesRepositoryProvider.get(), fileStorageProvider.get(), loggerProvider.get());
  }

  public static PayloadLogUploadRepository_Factory create(
      Provider<DispatcherRequestApi> dispatcherRequestApiProvider,
      Provider<LogEntriesRepository> logEntriesRepositoryProvider,
      Provider<FileStorageFactory> fileStorageProvider, Provider<AppLogger> loggerProvider) {
    return new PayloadLogUploadRepository_Factory(dispatcherRequestApiProvider, logEntriesRepositoryProvider, fileStorageProvider, loggerProvider);
  }

  /**
   * The four parameters have distinct types, so putting them in a different order from the
   * constructor would not type-check.
   */
  public static PayloadLogUploadRepository newInstance(
      DispatcherRequestApi dispatcherRequestApi, LogEntriesRepository logEntriesRepository,
      FileStorageFactory fileStorage, AppLogger logger) {
    return new PayloadLogUploadRepository(dispatcherRequestApi, logEntriesRepository, fileStorage, logger);
  }
}
