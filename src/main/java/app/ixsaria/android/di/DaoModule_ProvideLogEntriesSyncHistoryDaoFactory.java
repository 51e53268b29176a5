/*
 * Obtains the LogEntriesSdkSyncHistoryDao from the DebugDatabase through
 * DaoModule.provideLogEntriesSyncHistoryDao, rejecting a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.DebugDatabase;
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideLogEntriesSyncHistoryDaoFactory implements Factory<LogEntriesSdkSyncHistoryDao> {
  private final Provider<DebugDatabase> debugDatabaseProvider;

  public DaoModule_ProvideLogEntriesSyncHistoryDaoFactory(
      Provider<DebugDatabase> debugDatabaseProvider) {
    this.debugDatabaseProvider = debugDatabaseProvider;
  }

  @Override
  public LogEntriesSdkSyncHistoryDao get() {
    // The database is resolved anew on each get(). The module is asked again, so this factory
    // holds no DAO between calls.
    return provideLogEntriesSyncHistoryDao(debugDatabaseProvider.get());
  }

  public static DaoModule_ProvideLogEntriesSyncHistoryDaoFactory create(
      Provider<DebugDatabase> debugDatabaseProvider) {
    return new DaoModule_ProvideLogEntriesSyncHistoryDaoFactory(debugDatabaseProvider);
  }

  public static LogEntriesSdkSyncHistoryDao provideLogEntriesSyncHistoryDao(
      DebugDatabase debugDatabase) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideLogEntriesSyncHistoryDao(debugDatabase));
  }
}
