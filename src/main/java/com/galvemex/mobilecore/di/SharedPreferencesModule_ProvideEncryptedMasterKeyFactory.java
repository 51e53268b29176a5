/*
 * Supplies the androidx.security MasterKey for injection. Each get() resolves a Context from its
 * provider and passes it to SharedPreferencesModule.provideEncryptedMasterKey, where the key is
 * actually built. The factory adds no caching or error handling, so a failure while building the
 * key surfaces unchanged from get().
 */
package com.galvemex.mobilecore.di;

import android.content.Context;
import androidx.security.crypto.MasterKey;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferencesModule_ProvideEncryptedMasterKeyFactory implements Factory<MasterKey> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_ProvideEncryptedMasterKeyFactory(SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MasterKey get() {
    // The module method is called again on every get().
    return provideEncryptedMasterKey(module, contextProvider.get());
  }

  public static SharedPreferencesModule_ProvideEncryptedMasterKeyFactory create(SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ProvideEncryptedMasterKeyFactory(module, contextProvider);
  }

  public static MasterKey provideEncryptedMasterKey(SharedPreferencesModule instance, Context context) {
    return instance.provideEncryptedMasterKey(context);
  }
}
