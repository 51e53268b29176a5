/*
 * Builds a LocaleIsoCountriesRepository from a Context and resolves that Context through the
 * stored provider at each get(). The provider, not this factory, decides whether the same Context
 * comes back each time.
 */
package app.ixsaria.data.repositories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocaleIsoCountriesRepository_Factory implements Factory<LocaleIsoCountriesRepository> {
  private final Provider<Context> contextProvider;

  public LocaleIsoCountriesRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleIsoCountriesRepository get() {
    return newInstance(contextProvider.get());
  }

  public static LocaleIsoCountriesRepository_Factory create(Provider<Context> contextProvider) {
    return new LocaleIsoCountriesRepository_Factory(contextProvider);
  }

  public static LocaleIsoCountriesRepository newInstance(Context context) {
    return new LocaleIsoCountriesRepository(context);
  }
}
