/*
 * Supplies AutoOnViewModel's key set flag: get boxes the true from KeyModule.provide, and create
 * returns one shared instance.
 */
package app.ixsaria.android.ui.devices.autoon;

import dagger.internal.Factory;

public final class AutoOnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AutoOnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AutoOnViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE when create first touches it, and class initialization runs
   * only once.
   */
  private static final class InstanceHolder {
    static final AutoOnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutoOnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
