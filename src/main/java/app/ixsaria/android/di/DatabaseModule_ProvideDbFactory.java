/*
 * Supplies the AppDatabase by passing the application Context to DatabaseModule.provideDb. get()
 * and the static provideDb share one path, so any change to null handling belongs in the static
 * method.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.repositories.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final Provider<Context> applicationContextProvider;

  public DatabaseModule_ProvideDbFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDb(applicationContextProvider.get());
  }

  public static DatabaseModule_ProvideDbFactory create(Provider<Context> applicationContextProvider) {
    return new DatabaseModule_ProvideDbFactory(applicationContextProvider);
  }

  public static AppDatabase provideDb(Context applicationContext) {
    // Each call reaches the module again, because this factory holds no cached database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDb(applicationContext));
  }
}
