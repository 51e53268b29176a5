/*
 * Supplies the encrypted SharedPreferences for injection. Each get() resolves a Context and then a
 * MasterKey from their providers, in that order, and passes both to
 * SharedPreferencesModule.provideEncryptedSharedPreferences. Because the key is resolved on every
 * call, whatever work its provider does runs before the module method is reached. Nothing is
 * cached, and an exception from either provider or from the module method propagates unchanged out
 * of get().
 */
package com.galvemex.mobilecore.di;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.security.crypto.MasterKey;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  // The key that the module method needs alongside the context.
  private final Provider<MasterKey> masterKeyProvider;

  public SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory(SharedPreferencesModule module, Provider<Context> contextProvider, Provider<MasterKey> masterKeyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.masterKeyProvider = masterKeyProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedSharedPreferences(module, contextProvider.get(), masterKeyProvider.get());
  }

  public static SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory create(SharedPreferencesModule module, Provider<Context> contextProvider, Provider<MasterKey> masterKeyProvider) {
    return new SharedPreferencesModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider, masterKeyProvider);
  }

  public static SharedPreferences provideEncryptedSharedPreferences(SharedPreferencesModule instance, Context context, MasterKey masterKey) {
    return instance.provideEncryptedSharedPreferences(context, masterKey);
  }
}
