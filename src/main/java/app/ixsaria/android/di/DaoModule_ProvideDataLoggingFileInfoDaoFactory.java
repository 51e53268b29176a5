/*
 * Obtains the DataLoggingFileInfoDao from the DebugDatabase by way of DaoModule, rejecting a null
 * result.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.DebugDatabase;
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideDataLoggingFileInfoDaoFactory implements Factory<DataLoggingFileInfoDao> {
  private final Provider<DebugDatabase> debugDatabaseProvider;

  public DaoModule_ProvideDataLoggingFileInfoDaoFactory(
      Provider<DebugDatabase> debugDatabaseProvider) {
    this.debugDatabaseProvider = debugDatabaseProvider;
  }

  @Override
  public DataLoggingFileInfoDao get() {
    // The database is resolved on each get(), and the module is asked for the DAO again; this
    // factory keeps neither.
    return provideDataLoggingFileInfoDao(debugDatabaseProvider.get());
  }

  public static DaoModule_ProvideDataLoggingFileInfoDaoFactory create(
      Provider<DebugDatabase> debugDatabaseProvider) {
    return new DaoModule_ProvideDataLoggingFileInfoDaoFactory(debugDatabaseProvider);
  }

  public static DataLoggingFileInfoDao provideDataLoggingFileInfoDao(DebugDatabase debugDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for this
    // DAO.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideDataLoggingFileInfoDao(debugDatabase));
  }
}
