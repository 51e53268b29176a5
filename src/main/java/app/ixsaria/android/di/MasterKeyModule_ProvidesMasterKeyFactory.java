/*
 * Supplies an androidx.security.crypto MasterKey built by MasterKeyModule.INSTANCE from an Android
 * Context. get() resolves the Context on each call, and this class holds no key between calls.
 */
package app.ixsaria.android.di;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MasterKeyModule_ProvidesMasterKeyFactory implements Factory<MasterKey> {
  private final Provider<Context> contextProvider;

  public MasterKeyModule_ProvidesMasterKeyFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MasterKey get() {
    return providesMasterKey(contextProvider.get());
  }

  public static MasterKeyModule_ProvidesMasterKeyFactory create(Provider<Context> contextProvider) {
    return new MasterKeyModule_ProvidesMasterKeyFactory(contextProvider);
  }

  public static MasterKey providesMasterKey(Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so a null
    // key is never injected.
    return Preconditions.checkNotNullFromProvides(MasterKeyModule.INSTANCE.providesMasterKey(context));
  }
}
