/*
 * Supplies a LogEntriesRepository from six dependencies: a debug-menu use case, two Room DAOs, a
 * FileStorageFactory, a CoroutineScope and an I/O CoroutineDispatcher. All six are handed to
 * LogEntriesRepositoryModule.INSTANCE. The constructor and create() only store the providers.
 * get() resolves all six and forwards them to the static provideLogEntriesRepository, which is the
 * only call into the module. Nothing is cached here, so repeated get() calls each reach the
 * module. The six parameters keep the same order in the constructor, create(), get() and the
 * static method, and any new dependency has to be added in the same position in all four.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.local.FileStorageFactory;
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao;
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao;
import app.ixsaria.domain.repositories.LogEntriesRepository;
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class LogEntriesRepositoryModule_ProvideLogEntriesRepositoryFactory implements Factory<LogEntriesRepository> {
  private final Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider;

  private final Provider<LogEntriesSdkSyncHistoryDao> logEntriesSdkSyncHistoryDaoProvider;

  private final Provider<DataLoggingFileInfoDao> dataLoggingFileInfoDaoProvider;

  private final Provider<FileStorageFactory> fileStorageFactoryProvider;

  /**
   * The scope and the I/O dispatcher come from separate providers, so each one can be bound on its
   * own.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LogEntriesRepositoryModule_ProvideLogEntriesRepositoryFactory(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<LogEntriesSdkSyncHistoryDao> logEntriesSdkSyncHistoryDaoProvider,
      Provider<DataLoggingFileInfoDao> dataLoggingFileInfoDaoProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.isDebugMenuEnabledUseCaseProvider = isDebugMenuEnabledUseCaseProvider;
    this.logEntriesSdkSyncHistoryDaoProvider = logEntriesSdkSyncHistoryDaoProvider;
    this.dataLoggingFileInfoDaoProvider = dataLoggingFileInfoDaoProvider;
    this.fileStorageFactoryProvider = fileStorageFactoryProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LogEntriesRepository get() {
    // The six providers are resolved left to right before the module is called. A provider that
    // throws stops the resolution of the providers after it, and no repository is built.
    return provideLogEntriesRepository(isDebugMenuEnabledUseCaseProvider.get(), logEntriesSdkSyncHistoryDaoProvider.get(), dataLoggingFileInfoDaoProvider.get(), fileStorageFactoryProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  public static LogEntriesRepositoryModule_ProvideLogEntriesRepositoryFactory create(
      Provider<IsDebugMenuEnabledUseCase> isDebugMenuEnabledUseCaseProvider,
      Provider<LogEntriesSdkSyncHistoryDao> logEntriesSdkSyncHistoryDaoProvider,
      Provider<DataLoggingFileInfoDao> dataLoggingFileInfoDaoProvider,
      Provider<FileStorageFactory> fileStorageFactoryProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LogEntriesRepositoryModule_ProvideLogEntriesRepositoryFactory(isDebugMenuEnabledUseCaseProvider, logEntriesSdkSyncHistoryDaoProvider, dataLoggingFileInfoDaoProvider, fileStorageFactoryProvider, scopeProvider, ioDispatcherProvider);
  }

  public static LogEntriesRepository provideLogEntriesRepository(
      IsDebugMenuEnabledUseCase isDebugMenuEnabledUseCase,
      LogEntriesSdkSyncHistoryDao logEntriesSdkSyncHistoryDao,
      DataLoggingFileInfoDao dataLoggingFileInfoDao, FileStorageFactory fileStorageFactory,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher) {
    // A null from the module raises NullPointerException here, so a LogEntriesRepository obtained
    // through this factory is never null.
    return Preconditions.checkNotNullFromProvides(LogEntriesRepositoryModule.INSTANCE.provideLogEntriesRepository(isDebugMenuEnabledUseCase, logEntriesSdkSyncHistoryDao, dataLoggingFileInfoDao, fileStorageFactory, scope, ioDispatcher));
  }
}
