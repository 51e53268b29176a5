/*
 * Yields a SecureStorage. It reads the SharedPreferences from its single provider and hands it to
 * SecureStorageModule.INSTANCE through the static method. Each get() calls the module again.
 */
package app.ixsaria.android.di;

import android.content.SharedPreferences;

import app.ixsaria.data.repositories.local.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecureStorageModule_ProvideUserCredentialsFactory implements Factory<SecureStorage> {
  /**
   * The field type is plain SharedPreferences. This class does no encryption itself and only
   * forwards whatever the provider returns.
   */
  private final Provider<SharedPreferences> encryptedSharedPreferencesProvider;

  public SecureStorageModule_ProvideUserCredentialsFactory(
      Provider<SharedPreferences> encryptedSharedPreferencesProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public SecureStorage get() {
    return provideUserCredentials(encryptedSharedPreferencesProvider.get());
  }

  public static SecureStorageModule_ProvideUserCredentialsFactory create(
      Provider<SharedPreferences> encryptedSharedPreferencesProvider) {
    return new SecureStorageModule_ProvideUserCredentialsFactory(encryptedSharedPreferencesProvider);
  }

  public static SecureStorage provideUserCredentials(SharedPreferences encryptedSharedPreferences) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(SecureStorageModule.INSTANCE.provideUserCredentials(encryptedSharedPreferences));
  }
}
