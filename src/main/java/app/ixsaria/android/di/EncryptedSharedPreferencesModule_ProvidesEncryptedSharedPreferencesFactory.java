/*
 * Builds an encrypted SharedPreferences for Dagger from a Context and a MasterKey. Each comes from
 * its own provider when get() runs, and EncryptedSharedPreferencesModule.INSTANCE does the actual
 * creation.
 */
package app.ixsaria.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EncryptedSharedPreferencesModule_ProvidesEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<MasterKey> masterKeyProvider;

  public EncryptedSharedPreferencesModule_ProvidesEncryptedSharedPreferencesFactory(
      Provider<Context> contextProvider, Provider<MasterKey> masterKeyProvider) {
    this.contextProvider = contextProvider;
    this.masterKeyProvider = masterKeyProvider;
  }

  @Override
  public SharedPreferences get() {
    // Java evaluates arguments left to right, so the Context is requested before the MasterKey; if
    // the context provider throws, the key provider is never called.
    return providesEncryptedSharedPreferences(contextProvider.get(), masterKeyProvider.get());
  }

  public static EncryptedSharedPreferencesModule_ProvidesEncryptedSharedPreferencesFactory create(
      Provider<Context> contextProvider, Provider<MasterKey> masterKeyProvider) {
    return new EncryptedSharedPreferencesModule_ProvidesEncryptedSharedPreferencesFactory(contextProvider, masterKeyProvider);
  }

  /**
   * Callers that already have both values can use this directly; a null return from the module
   * becomes a NullPointerException instead of a null SharedPreferences.
   */
  public static SharedPreferences providesEncryptedSharedPreferences(Context context,
      MasterKey masterKey) {
    return Preconditions.checkNotNullFromProvides(EncryptedSharedPreferencesModule.INSTANCE.providesEncryptedSharedPreferences(context, masterKey));
  }
}
