/*
 * Obtains the EventLogEntryDao from the DebugDatabase through DaoModule and rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.room.DebugDatabase;
import app.ixsaria.data.repositories.room.daos.EventLogEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideEventLogEntryDaoFactory implements Factory<EventLogEntryDao> {
  private final Provider<DebugDatabase> debugDatabaseProvider;

  public DaoModule_ProvideEventLogEntryDaoFactory(Provider<DebugDatabase> debugDatabaseProvider) {
    this.debugDatabaseProvider = debugDatabaseProvider;
  }

  @Override
  public EventLogEntryDao get() {
    // Each call resolves the database and asks the module afresh; no DAO is stored here.
    return provideEventLogEntryDao(debugDatabaseProvider.get());
  }

  public static DaoModule_ProvideEventLogEntryDaoFactory create(
      Provider<DebugDatabase> debugDatabaseProvider) {
    return new DaoModule_ProvideEventLogEntryDaoFactory(debugDatabaseProvider);
  }

  public static EventLogEntryDao provideEventLogEntryDao(DebugDatabase debugDatabase) {
    // A null DAO from the module makes this line throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideEventLogEntryDao(debugDatabase));
  }
}
