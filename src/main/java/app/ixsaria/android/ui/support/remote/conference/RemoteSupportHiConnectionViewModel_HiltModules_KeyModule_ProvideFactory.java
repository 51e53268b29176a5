/*
 * Serves KeyModule's constant true as a boxed Boolean factory by delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.support.remote.conference;

import dagger.internal.Factory;

public final class RemoteSupportHiConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemoteSupportHiConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance is returned. The holder class creates it
    // on first use through Java's class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemoteSupportHiConnectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RemoteSupportHiConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteSupportHiConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
