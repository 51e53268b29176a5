/*
 * Wires a DatalakeLogHandler from four dependencies: a LogEntriesRepository, a FileStorageFactory,
 * a CoroutineScope and a CoroutineDispatcher meant for IO. get() resolves each provider and hands
 * the values to the static provide method, which delegates to the DataLakeModule singleton. The
 * constructor and create() only store the providers, so nothing is resolved until get() runs.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.FileStorageFactory;
import app.ixsaria.domain.logger.DatalakeLogHandler;
import app.ixsaria.domain.repositories.LogEntriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DataLakeModule_ProvidesDataLakeLogger$app_ixsariaRestofworldProductionReleaseFactory implements Factory<DatalakeLogHandler> {
  private final Provider<LogEntriesRepository> logEntriesRepositoryProvider;

  private final Provider<FileStorageFactory> fileStorageFactoryProvider;

  /**
   * The scope and the dispatcher are passed through untouched. Which scope and which threads the
   * logger runs on is decided by whatever binds these providers.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DataLakeModule_ProvidesDataLakeLogger$app_ixsariaRestofworldProductionReleaseFactory(
      Provider<LogEntriesRepository> logEntriesRepositoryProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.logEntriesRepositoryProvider = logEntriesRepositoryProvider;
    this.fileStorageFactoryProvider = fileStorageFactoryProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DatalakeLogHandler get() {
    // All four providers are resolved on every call, in argument order, before the module method
    // runs. An exception from any one of them propagates, and no handler is returned.
    return providesDataLakeLogger$app_ixsariaRestofworldProductionRelease(logEntriesRepositoryProvider.get(), fileStorageFactoryProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point that can stand in for the constructor. It performs no checks on the
   * providers it stores.
   */
  public static DataLakeModule_ProvidesDataLakeLogger$app_ixsariaRestofworldProductionReleaseFactory create(
      Provider<LogEntriesRepository> logEntriesRepositoryProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DataLakeModule_ProvidesDataLakeLogger$app_ixsariaRestofworldProductionReleaseFactory(logEntriesRepositoryProvider, fileStorageFactoryProvider, scopeProvider, ioDispatcherProvider);
  }

  /**
   * The $app_ixsariaRestofworldProductionRelease suffix is part of the module method's JVM name,
   * so this call must match it exactly. A null handler throws NullPointerException.
   */
  public static DatalakeLogHandler providesDataLakeLogger$app_ixsariaRestofworldProductionRelease(
      LogEntriesRepository logEntriesRepository, FileStorageFactory fileStorageFactory,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(DataLakeModule.INSTANCE.providesDataLakeLogger$app_ixsariaRestofworldProductionRelease(logEntriesRepository, fileStorageFactory, scope, ioDispatcher));
  }
}
