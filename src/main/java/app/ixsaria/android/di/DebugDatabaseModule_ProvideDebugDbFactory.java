/*
 * Follows the same pattern as the AppDatabase factory, but for DebugDatabase, the database the
 * upload health data info DAO is built from. The application Context is resolved in get() and
 * passed to DebugDatabaseModule.provideDebugDb.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.repositories.room.DebugDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DebugDatabaseModule_ProvideDebugDbFactory implements Factory<DebugDatabase> {
  private final Provider<Context> applicationContextProvider;

  public DebugDatabaseModule_ProvideDebugDbFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public DebugDatabase get() {
    return provideDebugDb(applicationContextProvider.get());
  }

  public static DebugDatabaseModule_ProvideDebugDbFactory create(
      Provider<Context> applicationContextProvider) {
    return new DebugDatabaseModule_ProvideDebugDbFactory(applicationContextProvider);
  }

  public static DebugDatabase provideDebugDb(Context applicationContext) {
    // A null from the module throws NullPointerException here rather than reaching any DAO factory
    // that consumes the database.
    return Preconditions.checkNotNullFromProvides(DebugDatabaseModule.INSTANCE.provideDebugDb(applicationContext));
  }
}
