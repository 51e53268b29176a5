/*
 * Supplies the constant true contribution from KeyModule through Dagger's Factory interface.
 * create always returns one shared instance, which the holder class builds on first access. get
 * boxes the result of provide, which forwards to KeyModule.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling;

import dagger.internal.Factory;

public final class HiConnectionErrorEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HiConnectionErrorEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HiConnectionErrorEventViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HiConnectionErrorEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HiConnectionErrorEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
