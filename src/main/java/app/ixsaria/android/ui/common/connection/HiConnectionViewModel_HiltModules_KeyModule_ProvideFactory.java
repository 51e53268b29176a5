/*
 * Supplies the KeyModule key-set entry for HiConnectionViewModel as a Dagger factory, delegating
 * to KeyModule.provide.
 */
package app.ixsaria.android.ui.common.connection;

import dagger.internal.Factory;

public final class HiConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HiConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HiConnectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on first access to create, so one shared instance is built lazily without locking.
   */
  private static final class InstanceHolder {
    static final HiConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HiConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
