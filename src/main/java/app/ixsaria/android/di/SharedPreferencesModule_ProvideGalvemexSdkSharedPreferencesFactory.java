/*
 * get() reads the Context from its single provider and passes it to the static method, which calls
 * the module. No SharedPreferences is kept between calls.
 */
package app.ixsaria.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the SharedPreferences instance that SharedPreferencesModule creates for the Galvemex SDK
 * from the application Context.
 */
public final class SharedPreferencesModule_ProvideGalvemexSdkSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> appContextProvider;

  public SharedPreferencesModule_ProvideGalvemexSdkSharedPreferencesFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call reads the Context provider again and makes a new module call.
    return provideGalvemexSdkSharedPreferences(appContextProvider.get());
  }

  public static SharedPreferencesModule_ProvideGalvemexSdkSharedPreferencesFactory create(
      Provider<Context> appContextProvider) {
    return new SharedPreferencesModule_ProvideGalvemexSdkSharedPreferencesFactory(appContextProvider);
  }

  public static SharedPreferences provideGalvemexSdkSharedPreferences(Context appContext) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(SharedPreferencesModule.INSTANCE.provideGalvemexSdkSharedPreferences(appContext));
  }
}
