/*
 * Builds a WearingTimeGoalsDao from the AppDatabase, whereas the upload-info DAO comes from
 * DebugDatabase. get() pulls the database from its provider and delegates to
 * provideWearingTimeGoalsDao.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.AppDatabase;
import app.ixsaria.data.repositories.room.daos.WearingTimeGoalsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideWearingTimeGoalsDaoFactory implements Factory<WearingTimeGoalsDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DaoModule_ProvideWearingTimeGoalsDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public WearingTimeGoalsDao get() {
    // The database is resolved again on every call, so whether one AppDatabase is shared depends
    // on how that provider is bound, not on this factory.
    return provideWearingTimeGoalsDao(appDatabaseProvider.get());
  }

  public static DaoModule_ProvideWearingTimeGoalsDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DaoModule_ProvideWearingTimeGoalsDaoFactory(appDatabaseProvider);
  }

  public static WearingTimeGoalsDao provideWearingTimeGoalsDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideWearingTimeGoalsDao(appDatabase));
  }
}
