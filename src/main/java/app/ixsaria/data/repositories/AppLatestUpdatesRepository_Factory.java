/*
 * Builds an AppLatestUpdatesRepository from an Android Context pulled from the provider on each
 * get(). Every call makes a new repository, while whoever supplies the provider decides which
 * Context it gets and how long that Context lives.
 */
package app.ixsaria.data.repositories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppLatestUpdatesRepository_Factory implements Factory<AppLatestUpdatesRepository> {
  private final Provider<Context> contextProvider;

  public AppLatestUpdatesRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLatestUpdatesRepository get() {
    return newInstance(contextProvider.get());
  }

  public static AppLatestUpdatesRepository_Factory create(Provider<Context> contextProvider) {
    return new AppLatestUpdatesRepository_Factory(contextProvider);
  }

  public static AppLatestUpdatesRepository newInstance(Context context) {
    return new AppLatestUpdatesRepository(context);
  }
}
