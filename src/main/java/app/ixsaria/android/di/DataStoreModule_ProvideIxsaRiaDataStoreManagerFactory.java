/*
 * Produces the DataStoreManager from an application Context through DataStoreModule. The Context
 * is resolved on each get(), and a null module result makes checkNotNullFromProvides throw
 * NullPointerException.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.data.repositories.local.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataStoreModule_ProvideIxsaRiaDataStoreManagerFactory implements Factory<DataStoreManager> {
  private final Provider<Context> appContextProvider;

  public DataStoreModule_ProvideIxsaRiaDataStoreManagerFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStoreManager get() {
    // The Context is fetched here rather than in the constructor, so building the factory never
    // needs a Context to exist yet.
    return provideIxsaRiaDataStoreManager(appContextProvider.get());
  }

  public static DataStoreModule_ProvideIxsaRiaDataStoreManagerFactory create(
      Provider<Context> appContextProvider) {
    return new DataStoreModule_ProvideIxsaRiaDataStoreManagerFactory(appContextProvider);
  }

  public static DataStoreManager provideIxsaRiaDataStoreManager(Context appContext) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideIxsaRiaDataStoreManager(appContext));
  }
}
