/*
 * Supplies a LocaleFetcher from an Android Context through LocaleModule.INSTANCE. get() resolves
 * the Context on each call and forwards it.
 */
package app.ixsaria.android.di;

import android.content.Context;

import app.ixsaria.domain.common.LocaleFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocaleModule_ProvideLocaleFactory implements Factory<LocaleFetcher> {
  private final Provider<Context> contextProvider;

  public LocaleModule_ProvideLocaleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleFetcher get() {
    return provideLocale(contextProvider.get());
  }

  public static LocaleModule_ProvideLocaleFactory create(Provider<Context> contextProvider) {
    return new LocaleModule_ProvideLocaleFactory(contextProvider);
  }

  /**
   * Despite its name, this method returns a LocaleFetcher rather than a locale value. A null
   * result throws NullPointerException.
   */
  public static LocaleFetcher provideLocale(Context context) {
    return Preconditions.checkNotNullFromProvides(LocaleModule.INSTANCE.provideLocale(context));
  }
}
