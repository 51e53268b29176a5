/*
 * Supplies KeyModule's marker value as a Factory. create always returns one shared instance.
 */
package app.ixsaria.android.ui.support.remote.home;

import dagger.internal.Factory;

public final class RemoteSupportHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemoteSupportHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemoteSupportHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first create call, so the shared instance is built lazily,
   * and Java's class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final RemoteSupportHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteSupportHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
