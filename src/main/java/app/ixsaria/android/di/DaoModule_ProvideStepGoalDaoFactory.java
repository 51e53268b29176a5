/*
 * Obtains the StepGoalsDao through DaoModule. Unlike the DebugDatabase-based DAO factories, it
 * draws on the AppDatabase.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.AppDatabase;
import app.ixsaria.data.repositories.room.daos.StepGoalsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideStepGoalDaoFactory implements Factory<StepGoalsDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DaoModule_ProvideStepGoalDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public StepGoalsDao get() {
    // The AppDatabase is resolved on every call, and the module is consulted again; no DAO is kept
    // here.
    return provideStepGoalDao(appDatabaseProvider.get());
  }

  public static DaoModule_ProvideStepGoalDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new DaoModule_ProvideStepGoalDaoFactory(appDatabaseProvider);
  }

  public static StepGoalsDao provideStepGoalDao(AppDatabase appDatabase) {
    // A null StepGoalsDao from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideStepGoalDao(appDatabase));
  }
}
