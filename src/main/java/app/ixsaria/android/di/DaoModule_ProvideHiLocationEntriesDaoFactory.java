/*
 * Obtains the HiLocationEntriesDao from the DebugDatabase through DaoModule, with a not-null check
 * on the module's result.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.DebugDatabase;
import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideHiLocationEntriesDaoFactory implements Factory<HiLocationEntriesDao> {
  private final Provider<DebugDatabase> debugDatabaseProvider;

  public DaoModule_ProvideHiLocationEntriesDaoFactory(
      Provider<DebugDatabase> debugDatabaseProvider) {
    this.debugDatabaseProvider = debugDatabaseProvider;
  }

  @Override
  public HiLocationEntriesDao get() {
    // The database provider is called on every get(), and the module is asked again each time;
    // this class stores nothing.
    return provideHiLocationEntriesDao(debugDatabaseProvider.get());
  }

  public static DaoModule_ProvideHiLocationEntriesDaoFactory create(
      Provider<DebugDatabase> debugDatabaseProvider) {
    return new DaoModule_ProvideHiLocationEntriesDaoFactory(debugDatabaseProvider);
  }

  public static HiLocationEntriesDao provideHiLocationEntriesDao(DebugDatabase debugDatabase) {
    // checkNotNullFromProvides turns a null DAO into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideHiLocationEntriesDao(debugDatabase));
  }
}
