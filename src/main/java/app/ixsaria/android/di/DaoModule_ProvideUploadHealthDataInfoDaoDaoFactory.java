/*
 * Supplies an UploadHealthDataInfoDao by resolving a DebugDatabase from its provider and passing
 * it to DaoModule's provide method. The static methods let callers build the factory or get the
 * DAO without holding an instance.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.DebugDatabase;
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideUploadHealthDataInfoDaoDaoFactory implements Factory<UploadHealthDataInfoDao> {
  private final Provider<DebugDatabase> debugDatabaseProvider;

  public DaoModule_ProvideUploadHealthDataInfoDaoDaoFactory(
      Provider<DebugDatabase> debugDatabaseProvider) {
    this.debugDatabaseProvider = debugDatabaseProvider;
  }

  @Override
  public UploadHealthDataInfoDao get() {
    return provideUploadHealthDataInfoDaoDao(debugDatabaseProvider.get());
  }

  public static DaoModule_ProvideUploadHealthDataInfoDaoDaoFactory create(
      Provider<DebugDatabase> debugDatabaseProvider) {
    return new DaoModule_ProvideUploadHealthDataInfoDaoDaoFactory(debugDatabaseProvider);
  }

  public static UploadHealthDataInfoDao provideUploadHealthDataInfoDaoDao(
      DebugDatabase debugDatabase) {
    // Forwards to the DaoModule singleton. If the result is null, checkNotNullFromProvides throws
    // NullPointerException, so null is never injected.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideUploadHealthDataInfoDaoDao(debugDatabase));
  }
}
